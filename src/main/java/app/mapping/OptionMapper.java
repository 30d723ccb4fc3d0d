package app.mapping;

import app.adholder.ShowMappers;
import app.browse.SourceRepository;
import app.content.MediaTitle;
import app.content.Season;
import app.content.Show;
import app.details.ContentMapper;
import app.popup.PopupFragment2.Config.Item;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Maps a title's changes to the items of its play-on popup; kind selects which body runs.
 * Kind 1: a show to one item per service that has any of its seasons, with the season count and
 * access type as subtitle; choosing an item hands the service key to the handler.
 */
public final class OptionMapper implements io.reactivex.functions.Function {
    public final int kind;
    public final Function1 handler;

    public OptionMapper(Function1 handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public final Object apply(Object object) throws Exception {
        Show show = (Show) object;
        // The same (sources, season number) pairs that Show.seasonAvailability combines, read
        // once from the seasons' title records.
        ArrayList<Object> seasons = new ArrayList<>();
        List<Season> showSeasons = show.getSeasons();
        if (showSeasons != null) {
            for (Season season : showSeasons) {
                MediaTitle media = season.getMedia();
                if (media != null) {
                    seasons.add(new Pair(new ArrayList<>(media.getSources()), season.getSequenceNumber()));
                }
            }
        }
        Object availabilities = ContentMapper.SEASON_AVAILABILITIES.apply(seasons.toArray());
        // (source, [season text, access type text]) pairs in service order.
        List summaries = (List) ShowMappers.seasonSummaries.apply(availabilities);
        ArrayList<Item> items = new ArrayList<>(summaries.size());
        for (Object entry : summaries) {
            Pair pair = (Pair) entry;
            final String source = (String) pair.getFirst();
            List<String> texts = (List<String>) pair.getSecond();
            String seasonText = texts.get(0);
            String typeText = texts.get(1);
            String subtitle = typeText.length() == 0 ? seasonText : seasonText + " · " + typeText;
            String name = SourceRepository.instance.displayName(source);
            Function0 select = () -> {
                this.handler.invoke(source);
                return Unit.INSTANCE;
            };
            items.add(new Item.ActionItem(name, subtitle, true, true, new Item.Image.SourceImage(source), select));
        }
        return items;
    }
}
