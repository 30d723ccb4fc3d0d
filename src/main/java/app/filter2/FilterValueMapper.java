/*
 * Turns filter maps, media titles, collections, device groups and errors into the values that
 * screens bind to. Each static instance fixes one kind, and apply casts its input and runs only
 * that kind's case. Results include Optionals of score ranges, booleans about filters and titles,
 * a summary label with inline icon spans, lists pulled out of collections, and a delayed false
 * Observable for errors. Apply keeps no state between calls other than the final kind.
 */
package app.filter2;

import android.text.SpannableStringBuilder;

import app.binding.Optional;
import app.browse.collection.BrowseMediaCollection;
import app.browse.collection.MovieListing;
import app.content.ContentScores;
import app.content.MediaTitle;
import app.content.PersonContent;
import app.filter.Availability;
import app.filter.FilterOption2;
import app.filter.FilterSource;
import app.filter.FilterValue;
import app.filter.PagedCollection;
import app.filter.SortOrder;
import app.view2.TextSizer;
import cast.CastDevice;
import cast.CastDeviceList;
import cast.discovery.DeviceGroup;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;
import com.brisavo.rgkit.sdk.reelgood.resources.RGCollectionContentKind;
import io.realm.RealmObject;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class FilterValueMapper implements Function {

    /**
     * The number given to each constant is the case that apply runs, so changing a number changes
     * that constant's behaviour.
     */
    public static final FilterValueMapper ratingRangeValue = new FilterValueMapper(0);
    public static final FilterValueMapper isShowFilter = new FilterValueMapper(1);
    public static final FilterValueMapper realmObjectOptional = new FilterValueMapper(2);
    public static final FilterValueMapper filterSummaryLabel = new FilterValueMapper(3);
    public static final FilterValueMapper imdbRangeValue = new FilterValueMapper(4);
    public static final FilterValueMapper availabilityNotOnServices = new FilterValueMapper(5);
    public static final FilterValueMapper sortNotDefault = new FilterValueMapper(6);
    public static final FilterValueMapper filterValues = new FilterValueMapper(7);
    public static final FilterValueMapper mediaScoreText = new FilterValueMapper(8);
    public static final FilterValueMapper mediaTitleText = new FilterValueMapper(9);
    public static final FilterValueMapper mediaStatusLabel = new FilterValueMapper(10);
    public static final FilterValueMapper isShowMedia = new FilterValueMapper(11);
    public static final FilterValueMapper mediaHasFlag = new FilterValueMapper(12);
    public static final FilterValueMapper moreTitleLabel = new FilterValueMapper(13);
    public static final FilterValueMapper mediaTitlesList = new FilterValueMapper(14);
    public static final FilterValueMapper argsNeedMediaFilter = new FilterValueMapper(15);
    public static final FilterValueMapper hasRatingFlag = new FilterValueMapper(16);
    public static final FilterValueMapper collectMediaDetails = new FilterValueMapper(17);
    public static final FilterValueMapper alwaysTrue = new FilterValueMapper(18);
    public static final FilterValueMapper mediaGenres = new FilterValueMapper(19);
    public static final FilterValueMapper flattenRows = new FilterValueMapper(20);
    public static final FilterValueMapper pairWeakRef = new FilterValueMapper(21);
    public static final FilterValueMapper emptyMediaResult = new FilterValueMapper(22);
    public static final FilterValueMapper failureFallback = new FilterValueMapper(23);
    /** The row combiner of the home rows: flattenRows. */
    public static final FilterValueMapper COMBINE_ROWS = flattenRows;
    // The names the media cell model reads its streams by: the media id (the poster's key), the
    // tracking-state label and the RG score text.
    public static final io.reactivex.functions.Function toSubtitle = app.details.ContentMapper.MEDIA_ID;
    /**
     * These are aliases of existing instances: toSubtitleSource yields the status label and
     * toAvailabilityText yields the score text.
     */
    public static final FilterValueMapper toSubtitleSource = mediaStatusLabel;
    public static final FilterValueMapper toAvailabilityText = mediaScoreText;
    
    /**
     * Read once per call by apply. Kinds 0 to 22 have their own case; 23 and any other value take
     * the default error branch.
     */
    public final int kind;
    
    public FilterValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object apply(Object obj) {
        int k = kind;

        // These are shared scratch locals. Flag carries boolean results, and str collects case 3's
        // summary text, whose separator checks rely on it starting empty.
        boolean flag = false;
        String str = "";
        FilterValue.ContentKindFilter contentKindFilter = null;
        switch(k) {
            case 0: {
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                // Any value other than a RatingOption, including a missing key, falls through to
                // the empty Optional.
                FilterOption2 option = (FilterOption2) newFilters.get("rg");

                if (option != null && option instanceof FilterOption2.RatingOption) {
                    FilterOption2.RatingOption ratingOption = (FilterOption2.RatingOption) option;

                    // Only output if it's not the full range (0-100)
                    if (ratingOption.rgStart != 0 || ratingOption.rgEnd != 100) {
                        // For example, rgStart 20 with rgEnd 100 differs from the full range, so
                        // the result wraps Pair(20.0, 100.0).
                        return new Optional(
                                new Pair(
                                        Float.valueOf(ratingOption.rgStart),
                                        Float.valueOf(ratingOption.rgEnd)
                                )
                        );
                    }
                }

                return new Optional(null);
            }

            case 1: {
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                FilterOption2 option = (FilterOption2) newFilters.get("contentKind");

                // A missing entry and a value of the wrong type both give false; only a
                // ContentKindOption whose kind is show gives true.
                flag = option instanceof FilterOption2.ContentKindOption && ((FilterOption2.ContentKindOption) option).contentKind == RGCollectionContentKind.show;
                return flag;
            }

            case 2: {
                RealmObject it = (RealmObject) obj;
                Intrinsics.checkNotNullParameter(it, "it");

                FilterSource filterSource;

                // A Realm object that is not a FilterSource becomes an empty Optional instead of
                // failing the cast.
                if (it instanceof FilterSource) {
                    filterSource = (FilterSource) it;
                } else {
                    filterSource = null;
                }

                return new Optional(filterSource);
            }

            // Builds a summary from up to four entries in the fixed order imdb, rg, year,
            // contentKind. Each part is added only when its value has the expected FilterValue
            // subtype. For example, an imdb range plus a year range gives "{{IMG_IMDB}} start-end"
            // followed by a comma and the year's start-end.
            case 3: {
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                FilterValue value = (FilterValue) newFilters.get("imdb");
                FilterValue imdbValue = null;

                if (value != null) {
                    Object obj1 = null;
                    if (value instanceof FilterValue.ImdbFilter) {
                        obj1 = value;
                    }
                    imdbValue = (FilterValue) obj1;
                    if (imdbValue != null) {
                        str = "{{IMG_IMDB}} " + ((FilterValue.ImdbFilter) imdbValue).start + '-' + ((FilterValue.ImdbFilter) imdbValue).end;
                    }
                }

                FilterValue value2 = (FilterValue) newFilters.get("rg");
                FilterValue.RgFilter rgValue = null;

                if (value2 != null) {
                    FilterValue filter = rgValue;
                    if (value2 instanceof FilterValue.RgFilter) {
                        filter = value2;
                    }
                    rgValue = (FilterValue.RgFilter) filter;
                    if (rgValue != null) {
                        // The comma is added only when text already comes before this part, so a
                        // lone rg range starts directly with its token.
                        boolean z = str.length() > 0;
                        if (z) {
                            str = Intrinsics.stringPlus(str, ", ");
                        }
                        str = str + "{{IMG_RG}} " + rgValue.start + '-' + rgValue.end;
                    }
                }

                Object value3 = newFilters.get("year");
                FilterValue yearValue = null;

                if (value3 != null) {
                    Object obj1 = null;
                    if (value3 instanceof FilterValue.YearFilter) {
                        obj1 = value3;
                    }
                    yearValue = (FilterValue) obj1;
                    if (yearValue != null) {
                        boolean divider = str.length() > 0;

                        if (divider) {
                            str = Intrinsics.stringPlus(str, ", ");
                        }

                        str = str + ((FilterValue.YearFilter) yearValue).start + '-' + ((FilterValue.YearFilter) yearValue).end;
                    }
                }

                Object value4 = newFilters.get("contentKind");
                FilterValue contentKindValue = null;

                if (value4 != null) {
                    contentKindFilter = null;
                    if (value4 instanceof FilterValue.ContentKindFilter) {
                        contentKindFilter = (FilterValue.ContentKindFilter) value4;
                    }

                    contentKindValue = contentKindFilter;
                    if (contentKindValue != null) {
                        boolean divider = str.length() > 0;

                        if (divider) {
                            str = Intrinsics.stringPlus(str, ", ");
                        }
                        // The content kind adds its slug rather than a range.
                        str = Intrinsics.stringPlus(str, ((FilterValue.ContentKindFilter) contentKindValue).kind.getSlug());
                    }
                }
                boolean isEmpty = str.length() == 0;
                // With no recognised entry, the result is the plain String "Filters"; otherwise it
                // is a SpannableStringBuilder. Callers therefore receive a CharSequence of either
                // type.
                Object label = "Filters";

                if (!isEmpty) {
                    label = new SpannableStringBuilder().append(str);
                    // The span covers exactly the 12 characters of "{{IMG_IMDB}}", so the image
                    // replaces the token. Flag 18 is Spanned.SPAN_INCLUSIVE_INCLUSIVE.
                    Number numimdbReplacement = TextSizer.indexOfToken(str, "{{IMG_IMDB}}");

                    if (numimdbReplacement != null) {
                        int imdbIndex = numimdbReplacement.intValue();
                        RGApplication context = RGApplication.instance;
                        // Without an application instance no span is set, and the token text stays
                        // visible in the label.
                        if (context != null) {
                            ((SpannableStringBuilder) label).setSpan(new ImdbImageSpan(context), imdbIndex, imdbIndex + 12, 18);
                        }
                    }
                    // The same replacement is done for the 10-character "{{IMG_RG}}" token, again
                    // only when the application instance exists.
                    Number rgReplacement = TextSizer.indexOfToken(str, "{{IMG_RG}}");

                    if (rgReplacement != null) {
                        int rgIndex = rgReplacement.intValue();
                        RGApplication context = RGApplication.instance;
                        if (context != null) {
                            ((SpannableStringBuilder) label).setSpan(new RgScoreImageSpan(context), rgIndex, rgIndex + 10, 18);
                        }
                    }
                }

                return label;
            }

            // A set imdb range is scaled by 10 into a Pair of floats, e.g. 6.5 to 8.0 becomes 65.0
            // to 80.0. An exact 0 to 10 range or a missing filter gives an empty Optional.
            case 4: {
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                FilterValue value = (FilterValue) newFilters.get("imdb");
                FilterValue filterValue = (FilterValue) null;

                if (value != null && value instanceof FilterValue.ImdbFilter) {
                    filterValue = value;
                }

                // Cast imdbValue to either ImdbFilter or null
                FilterValue.ImdbFilter imdbValue = (FilterValue.ImdbFilter) filterValue;
                if (imdbValue != null) {
                    double start = imdbValue.start;
                    // Check if the range is actually set (not default 0-10)
                    boolean isDefaultRange = start == 0.0 && imdbValue.end == 10.0;
                    if (!isDefaultRange) {
                        // Convert values to floats scaled by 10, kept in a Pair
                        Pair imdbPair = new Pair(
                                (Float) Float.valueOf((float) imdbValue.start * 10.0F),
                                (Float) Float.valueOf((float) imdbValue.end * 10.0F)
                        );
                       return new Optional(imdbPair);
                    }
                }
                return new Optional((Pair) null);
            }

            case 5: {
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                FilterValue value = (FilterValue) newFilters.get("availability");
                boolean flag1 = false;

                // The result is false only for an AvailabilityFilter whose availability is
                // something other than onServices. A missing entry, or a value of another
                // FilterValue type, gives true.
                if (value != null) {
                    boolean valid = value instanceof FilterValue.AvailabilityFilter;

                    if (!valid || ((FilterValue.AvailabilityFilter) value).availability == Availability.onServices) {
                        flag1 = true;
                    }
                } else {
                    flag1 = true;
                }
                return flag1;
            }

            case 6: {
                Map newFilters = (Map) obj;
                Intrinsics.checkNotNullParameter(newFilters, "newFilters");

                FilterValue value = (FilterValue) newFilters.get("sort");

                if (value != null && value instanceof FilterValue.SortFilter) {
                    // Sorts are compared by key with null-tolerant equality, so a different
                    // SortOrder object that shares the default key still counts as default. A
                    // missing or non-sort entry gives false.
                    boolean validity = !Intrinsics.areEqual(((FilterValue.SortFilter) value).sort.getKey(), SortOrder.DEFAULT.getKey());
                    return validity;
                }

                return false;
            }

            case 7: {
                Map it = (Map) obj;
                Intrinsics.checkNotNullParameter(it, "it");

                // Returns the map's live values view, not a separate list.
                return it.values();
            }

            case 8: {
                ContentScores scores = (ContentScores) obj;
                Intrinsics.checkNotNullParameter(scores, "scores");

                // The score is truncated, not rounded: 87.9 gives "87". Zero or a negative score
                // gives the placeholder "- -".
                return scores.getScore() > 0.0 ? String.valueOf(((int) scores.getScore())) : "- -";
            }

            case 9: {
                MediaTitle it = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                return it.getTitle();
            }

            case 10: {
                MediaTitle title = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(title, "media");

                String str1 = "";

                // Seen is checked before To See, so a movie marked as both reads Seen. A show
                // reads Tracking or nothing, and any other content type keeps the empty string.
                switch(title.getContentTypeEnum()) {
                    case movie:
                        if (title.isSeen()) {
                            str1 = "Seen";
                        } else if (title.isToSee()) {
                            str1 = "To See";
                        }
                        break;

                    case show: {
                        if (title.isTracking()) {
                            str1 = "Tracking";
                        }
                        break;
                    }
                }
                return str1;
            }

            case 11: {
                MediaTitle title = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(title, "media");

                // True only for the show content type; movies and every other type give false.
                flag = title.getContentTypeEnum() == RGMediaContentType.show;
                return flag;
            }

            case 12: {
                MediaTitle title = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(title, "media");
                
                return title.isStreamable();
            }

            case 13: {
                String str1 = (String) obj;
                Intrinsics.checkNotNullParameter(str1, "it");
                // Every case-sensitive "All " is removed before the prefix is added. For example,
                // "All Movies" becomes "More Movies", while "all films" becomes "More all films".
                return Intrinsics.stringPlus("More ", kotlin.text.StringsKt.replace(str1, "All ", "", false));
            }

            case 14: {
                Iterable it = (Collection) obj;
                Intrinsics.checkNotNullParameter(it, "coll");
                // The output keeps the input order, with one title per MediaTitle. The list is
                // presized to the input's size when the input is a Collection.
                Collection collection = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(it, 10));
                for (Object item : it) {
                    MediaTitle itemObj = (MediaTitle) item;
                    collection.add(itemObj.getTitle());
                }

                return collection;
            }

            case 15: {
                Triple args = (Triple) obj;
                Intrinsics.checkNotNullParameter(args, "args");
                
                PagedCollection collection = (PagedCollection) args.getFirst();
                ArrayList mediaCollection = (ArrayList) args.getSecond();
                
                // Returns false only when the first element is a BrowseMediaCollection,
                // MovieListing or MediaTitle and the list in the second element has items. Any
                // other collection type, or an empty list, gives true.
                boolean collectionInstance = false;
                if (collection instanceof BrowseMediaCollection) {
                    collectionInstance = true;
                } else if (collection instanceof MovieListing) {
                    collectionInstance = true;
                } else if (collection instanceof MediaTitle) {
                    collectionInstance = true;
                }
                
                flag = true;
                if (collectionInstance) {
                    // The null check on the list runs only for those three collection types; for
                    // any other type the list is never read.
                    Intrinsics.checkNotNullExpressionValue(mediaCollection, "mediaCollection");
                    if (mediaCollection.size() != 0) {
                        flag = false;
                    }
                }
                
                return flag;
            }

            case 16: {
                PersonContent person = (PersonContent) obj;
                Intrinsics.checkNotNullParameter(person, "it");
                return person.getBio();
            }

            case 17: {
                Map it = (Map) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                
                // Devices from all groups are flattened in map iteration order. Only reachable
                // devices are kept, and of those only CastDeviceList instances reach the result.
                Collection deviceLists = it.values();
                Collection deviceList = new ArrayList();
                
                for (Object group : deviceLists) {
                    DeviceGroup devices = (DeviceGroup) group;
                    kotlin.collections.CollectionsKt.addAll(deviceList, devices.getAvailableDevices());
                }
                
                Collection filteredDevices = new ArrayList();
                for (Object device : deviceList) {
                    CastDevice castDevice = (CastDevice) device;
                    if (castDevice.isReachable()) {
                        filteredDevices.add(device);
                    }
                }
                
                Collection responses = new ArrayList();
                for (Object element : filteredDevices) {
                    CastDevice castDeviceC = (CastDevice) element;
                    boolean isValid = castDeviceC instanceof CastDeviceList;
                    CastDeviceList castDeviceList = null;
                    if (isValid) {
                        castDeviceList = (CastDeviceList) castDeviceC;
                    }

                    if (castDeviceList != null) {
                        responses.add(castDeviceList);
                    }
                }
                
                return responses;
            }

            case 18:
                // The input must be a non-null ArrayList, or the cast or the check throws. Its
                // contents are ignored and the result is true.
                Intrinsics.checkNotNullParameter((ArrayList) obj, "it");
                return Boolean.TRUE;

            case 19: {
                MediaTitle it = (MediaTitle) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Returns a new ArrayList copy of the genres, so later changes to the returned
                // list do not reach the title.
                return new ArrayList(it.getGenres());
            }

            case 20: {
                Object[] rows = (Object[]) obj;
                Intrinsics.checkNotNullParameter(rows, "rows");

                Collection validRows = new ArrayList();

                // Rows that are not Lists, and Lists holding any null element, are dropped; the
                // rest are concatenated in array order. For example, [[a, b], x, [c, null], [d]]
                // gives [a, b, d]. An empty list is kept but adds nothing.
                for (Object row : rows) {
                    Object rowObj = null;

                    if (row instanceof List) {
                        rowObj = row;
                    }

                    List list = null;
                    if (rowObj != null) {
                        List listObj = (List) rowObj;
                        boolean isValid = true;
                        if (!listObj.isEmpty()) {
                            Iterator iterator = listObj.iterator();
                            while (iterator.hasNext()) {
                                // A null element makes the row invalid
                                if (!(iterator.next() instanceof Object)) {
                                    isValid = false;
                                    break;
                                }
                            }
                        }

                        if (isValid) {
                            list = listObj;
                        
                        }
                    }
                    if (list != null) {
                        validRows.add(list);
                    }
                }

                Collection rowsList = new ArrayList();

                for (Object row : validRows) {
                    Iterable objList = (Iterable) row;
                    kotlin.collections.CollectionsKt.addAll(rowsList, objList);
                }
                return rowsList;
            }

            case 21: {
                Pair it = (Pair) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // Only the second element of the Pair is passed on, cast to WeakReference; the
                // first element is dropped.
                return (WeakReference) it.getSecond();
            }

            case 22: {
                Triple it = (Triple) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The Triple's contents are ignored, and Unit only signals that a value arrived.
                return Unit.INSTANCE;
            }

            default:
                // Kind 23, and any kind without its own case, lands here with the error that the
                // stream raised.
                Throwable it = (Throwable) obj;
                Intrinsics.checkNotNullParameter(it, "it");
                // The error is replaced by an Observable that emits false once, one second later,
                // on the computation scheduler that RxJava's delay uses by default.
                return io.reactivex.Observable.just(Boolean.FALSE).delay(1L, TimeUnit.SECONDS);
        }
    }
}
