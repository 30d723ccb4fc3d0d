package app.content;

import io.realm.RealmList;

/**
 * Where a title can be watched: links are the services whose subscription carries it, extraLinks
 * the services that rent or sell it.
 */
public final class Availability {
    public final RealmList<SourceLink> links;
    public final RealmList<SourceLink> extraLinks;

    public Availability(RealmList<SourceLink> links, RealmList<SourceLink> extraLinks) {
        this.links = links;
        this.extraLinks = extraLinks;
    }

    public RealmList<SourceLink> getLinks() {
        return links;
    }

    public RealmList<SourceLink> getExtraLinks() {
        return extraLinks;
    }

    /** The availability of a stored title: its source ids, then the services of its rent and buy listings. */
    public static Availability of(MediaTitle media) {
        RealmList<SourceLink> links = new RealmList<>();
        RealmList<String> sources = media.getSources();
        if (sources != null) {
            for (String sourceId : sources) {
                links.add(new SourceLink(sourceId));
            }
        }
        RealmList<SourceLink> extraLinks = new RealmList<>();
        addListings(extraLinks, media.getRentSources());
        addListings(extraLinks, media.getBuySources());
        return new Availability(links, extraLinks);
    }

    /** A service that both rents and sells the title is listed once. */
    private static void addListings(RealmList<SourceLink> extraLinks, RealmList<Title> listings) {
        if (listings == null) {
            return;
        }
        for (Title listing : listings) {
            String sourceId = listing.getSourceId();
            boolean listed = false;
            for (SourceLink link : extraLinks) {
                if (java.util.Objects.equals(link.getSourceId(), sourceId)) {
                    listed = true;
                    break;
                }
            }
            if (!listed) {
                extraLinks.add(new SourceLink(sourceId));
            }
        }
    }
}
