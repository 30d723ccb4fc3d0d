/*
 * RxJava Consumer whose kind number picks one of twelve behaviours: pushing a value into a view, a
 * relay, a toggle, a fragment, a filter view, a score holder, a swipe model or a paged collection.
 * Except in the relay case, each case casts the emitted value before reading the weak reference,
 * and does nothing if the target has been collected. Kinds 0 to 10 each have a case; any other
 * number falls to the default. Case 9 parses ranking JSON, resolves content types through Realm
 * and publishes at most three rankings.
 */
package app.ui.actions;

import android.view.View;
import android.widget.TextView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.utils.circularprogressbar.CircularProgressBar;
import com.brisavo.rgkit.core.core.resources.enums.RGMediaContentType;

import app.adholder.ReelgoodScoreHolder;
import app.browse2.FilterOptionView;
import app.browse2.OptionsFilterView;
import app.catalog.ListingType;
import app.catalog.ScoreRanking;
import app.content.ContentScores;
import app.content.MediaTitle;
import app.details.SwipeViewModel;
import app.dispatch.ViewControllerFragment;
import app.filter.PagedCollection;
import app.ui.SearchPartyFragment2;
import app.util.AppUtils;
import app.view2.TextSizer;

import json.JsonUtils;
import kotlin.Unit;
import realmaccess.RealmProvider;

import io.realm.RealmQuery;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Forwards each emitted value to a weakly held target; the kind selects the action.
public final class WeakBindingConsumer implements io.reactivex.functions.Consumer {
    /**
     * Selects the case in accept; 0 to 10 have their own cases and any other value reaches the
     * default refresh.
     */
    public final int kind;
    /**
     * Raw weak reference; each case casts its referent to the type that case needs, so a kind
     * paired with the wrong target type throws ClassCastException.
     */
    public final WeakReference ref;

    public WeakBindingConsumer(WeakReference ref, int kind) {
        this.kind = kind;
        this.ref = ref;
    }

    /**
     * The value is cast before the target is checked, so a wrongly typed value throws even after
     * the target is collected; parse errors in case 9 leave accept as JSONException.
     */
    @Override
    public final void accept(Object it) throws JSONException {
        switch (this.kind) {
            case 0: {
                WeakReference ref = this.ref;
                Integer newFlags = (Integer) it;
                ToggleState toggleState = (ToggleState) ref.get();
                if (toggleState != null) {
                    // Flags change first so that, for an active toggle, both calls below see the
                    // new flags; an inactive toggle just keeps them for its next switch on.
                    toggleState.flags = newFlags.intValue();

                    if (toggleState.isActive()) {
                        // For a toggle that acts on transitions as ViewToggle and
                        // ConstraintSetToggle do, off then on runs the clear action and then the
                        // set action; e.g. set action ConstraintBottomMarginSetter with flags
                        // moved from 16 to 24 ends with widthMax from dpToPixels(24).
                        toggleState.setActive(false);
                        toggleState.setActive(true);
                    }
                }
                break;
            }
            case 1: {
                WeakReference ref = this.ref;
                com.jakewharton.rxrelay2.BehaviorRelay subject = (com.jakewharton.rxrelay2.BehaviorRelay)ref.get();
                if (subject != null) {
                    // Forwards the value unchanged and uncast, so any type reaches the relay.
                    subject.accept(it);
                }
                break;
            }
            case 2: {
                WeakReference ref = this.ref;
                Boolean isHidden = (Boolean) it;
                View view = (View) ref.get();
                if (view != null) {
                    // 8 is View.GONE and 0 is View.VISIBLE, so true hides the view without keeping
                    // its space.
                    view.setVisibility(isHidden.booleanValue() ? 8 : 0);
                }
                break;
            }
            case 3: {
                WeakReference ref = this.ref;
                CharSequence text = (CharSequence) it;
                TextView textView = (TextView) ref.get();
                if (textView != null) {
                    textView.setText(text);
                }
                break;
            }
            case 4: {
                WeakReference ref = this.ref;
                Integer textAlignment = (Integer) it;
                TextView textView = (TextView) ref.get();
                if (textView != null) {
                    textView.setTextAlignment(textAlignment.intValue());
                }
                break;
            }
            case 5: {
                WeakReference ref = this.ref;
                Float textSize = (Float) it;
                TextView textView = (TextView) ref.get();
                if (textView != null) {
                    // The float goes to AppUtils.createBoldTextStyleForView and the style it
                    // returns is applied by TextSizer.applyStyle.
                    TextSizer.applyStyle(textView, AppUtils.createBoldTextStyleForView(textView, textSize.floatValue()));
                }
                break;
            }

            case 6: {
                WeakReference weakSelf = this.ref;
                Unit unit = (Unit)it;
                int i = SearchPartyFragment2.DEFAULT_VALUE;
                ViewControllerFragment self = (SearchPartyFragment2)weakSelf.get();
                if (self != null) {
                    // Dismisses the fragment with a null argument whenever the Unit signal
                    // arrives.
                    self.dismiss(null);
                }
                break;
            }
            case 7: {
                WeakReference weakSelf = this.ref;
                Unit unit = (Unit)it;
                int i = FilterOptionView.DEFAULT_VALUE;
                FilterOptionView self = (FilterOptionView)weakSelf.get();
                if (self != null) {
                    // Turns the option's toggle off first, then commits whatever the config's
                    // clear function returns, so the committed value is the cleared one.
                    self.getConfig().toggle.invoke(Boolean.FALSE);
                    self.getConfig().commit.invoke(self.getConfig().clear.invoke());
                }
                break;
            }
            case 8: {
                WeakReference weakSelf = this.ref;
                Unit unit = (Unit)it;
                int i = OptionsFilterView.DEFAULT_VALUE;
                OptionsFilterView self = (OptionsFilterView)weakSelf.get();
                if (self != null) {
                    // Same clear-then-commit order without a toggle call: onClear's result goes
                    // straight to onCommit.
                    self.getConfig().onCommit.invoke(self.getConfig().onClear.invoke());
                }
                break;
            }
            case 9: {
                WeakReference weakSelf = this.ref;
                ContentScores contentScores = (ContentScores)it;
                int i = ReelgoodScoreHolder.FLAG_NONE;
                ReelgoodScoreHolder self = (ReelgoodScoreHolder)weakSelf.get();
                if (self != null) {
                    // The score is cast to int for both the progress bar and the inner text, so
                    // both show the same whole number.
                    View progressBar = self.rootView.findViewById(R.id.mediaDetailsReelgoodScoreProgressBar);
                    ((CircularProgressBar)progressBar).setProgress((int)contentScores.getScore());

                    View innerView = self.rootView.findViewById(R.id.mediaDetailsReelgoodScoreInnerTextView);
                    ((TextView)innerView).setText(String.valueOf(((int)contentScores.getScore())));

                    View descriptionView = self.rootView.findViewById(R.id.mediaDetailsReelgoodScoreDescriptionTextView);
                    ((TextView)descriptionView).setText(contentScores.getScoreDescription());

                    // Receives the final list of at most three rankings at the end of this case.
                    com.jakewharton.rxrelay2.BehaviorRelay subject = self.rankingsSubject;

                    // Each ranking entry is a JSON object string; entries that cannot be resolved are skipped.
                    List jj = JsonUtils.toList(new JSONArray(contentScores.getRankingsJson()));
                    // Collects resolved rankings in the JSON array's order.
                    ArrayList<ScoreRanking> rrr = new ArrayList<>();
                    for (Object obj : (ArrayList)jj) {
                        // Only String elements are parsed; any other element yields no ranking.
                        String jo = obj instanceof String ? (String)obj : null;
                        ScoreRanking ssr = null;
                        if (jo != null) {
                            LinkedHashMap map = (LinkedHashMap)JsonUtils.toMap(new JSONObject(jo));
                            Object lRank = map.get("rank");
                            // rank must come back from JsonUtils.toMap as an Integer, text as a
                            // String and listing_key as a Map holding a String listing_type; a
                            // miss at any level leaves ssr null.
                            Integer rank = lRank instanceof Integer ? (Integer)lRank : null;
                            if (rank != null) {
                                int rankValue = rank;
                                Object tx = map.get("text");
                                String text = tx instanceof String ? (String)tx : null;
                                if (text != null) {
                                    Object id = map.get("listing_key");
                                    Map<String, Object> idMap = id instanceof Map ? (Map)id : null;
                                    if (idMap != null) {
                                        Object oType = idMap.get("listing_type");
                                        String typeStr = oType instanceof String ? (String)oType : null;
                                        if (typeStr != null) {
                                            String pKey = contentScores.getPKey();
                                            io.realm.Realm rr = contentScores.getRealm();

                                            MediaTitle mediaTitle = null;
                                            // The content type comes from contentScores' own pKey,
                                            // not from the entry, so every entry resolves the same
                                            // title; an empty pKey becomes null and skips the
                                            // lookup.
                                            if (!(!(pKey.length() == 0))) {
                                                pKey = null;
                                            }
                                            // Keeps the text before the first hyphen: a pKey of
                                            // "a-b-c" gives "a", which must be a raw value
                                            // RGMediaContentType recognises for the Realm query to
                                            // run.
                                            String typeKey = pKey != null ? kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0)) : null;
                                            if ((typeKey != null ? RGMediaContentType.Companion.fromRawValue(typeKey) : null) != null) {
                                                if (rr == null) {
                                                    // Falls back to the provider's Realm when the scores
                                                    // carry none.
                                                    rr = RealmProvider.instance.getRealm();
                                                }
                                                // Realm's validity check throws if this Realm cannot
                                                // be used here, such as after it is closed.
                                                rr.checkIfValid();
                                                RealmQuery query = new RealmQuery<>(rr, MediaTitle.class);
                                                query.equalTo("_pKey", pKey);
                                                // First MediaTitle whose _pKey equals pKey, or null,
                                                // which drops the entry.
                                                mediaTitle = (MediaTitle)(io.realm.RealmModel)query.findFirst();
                                            }
                                            RGMediaContentType listingContentType = mediaTitle != null ? mediaTitle.getContentTypeEnum() : null;
                                            if (listingContentType != null) {
                                                Object iId = idMap.get("listing_identifier");
                                                String idValue = iId instanceof String ? (String)iId : null;
                                                if (idValue != null) {
                                                    ListingType[] vals = ListingType.values();
                                                    int length = vals.length;
                                                    ListingType listingType = null;
                                                    // Linear search for the ListingType whose value
                                                    // equals the entry's listing_type string; the first
                                                    // match wins.
                                                    for (int index = 0; index < length; index++) {
                                                        ListingType item = vals[index];
                                                        if (Objects.equals(item.value, typeStr)) {
                                                            listingType = item;
                                                            break;
                                                        }
                                                    }
                                                    // Unmatched type strings still produce a ranking,
                                                    // marked unknown.
                                                    if (listingType == null)
                                                        listingType = ListingType.unknown;

                                                    // The id joins content raw value, type string,
                                                    // identifier and rank with hyphens: raw value R,
                                                    // type T, identifier L and rank 2 give "R-T-L-2".
                                                    ssr = new ScoreRanking(listingContentType.getRawValue() + "-" + typeStr + "-" + idValue + "-" + rankValue, rankValue, text, idValue, listingContentType, listingType);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (ssr != null)
                            rrr.add(ssr);
                    }

                    // Copy so the title's own ranking can be appended after the listing entries.
                    ArrayList<ScoreRanking> rr = new ArrayList<>(rrr);

                    String pKey = contentScores.getPKey();
                    io.realm.Realm contentRealm = contentScores.getRealm();

                    MediaTitle contentTitle = null;
                    // Same pKey resolution as in the loop, done once more for the title's own
                    // entry.
                    if (!(!(pKey.length() == 0))) {
                        pKey = null;
                    }
                    String typeKey = pKey != null ? kotlin.collections.CollectionsKt.first(kotlin.text.StringsKt.split(pKey, new String[]{"-"}, false, 0)) : null;
                    if ((typeKey != null ? RGMediaContentType.Companion.fromRawValue(typeKey) : null) != null) {
                        if (contentRealm == null) {
                            contentRealm = RealmProvider.instance.getRealm();
                        }
                        contentRealm.checkIfValid();
                        RealmQuery query = new RealmQuery<>(contentRealm, MediaTitle.class);
                        query.equalTo("_pKey", pKey);
                        contentTitle = (MediaTitle)(io.realm.RealmModel)query.findFirst();
                    }
                    RGMediaContentType contentType = contentTitle != null ? contentTitle.getContentTypeEnum() : null;
                    if (contentType != null) {
                        // Appended last, with empty text and identifier and ListingType.content;
                        // its id has the form R-content-rank, e.g. "R-content-7" for rank 7.
                        rr.add(new ScoreRanking(contentType.getRawValue() + "-" + "content" + "-" + contentScores.getRank(), contentScores.getRank(), "", "", contentType, ListingType.content));
                    }

                    // Only the first three are published, so with three or more resolved listing
                    // entries the title's own entry is dropped; with one listing entry and a
                    // resolved title, two are sent.
                    subject.accept(kotlin.collections.CollectionsKt.take(rr, 3));
                }
                break;
            }
            case 10: {
                WeakReference weakSelf = this.ref;
                String listingId = (String)it;
                SwipeViewModel swipeViewModel = (SwipeViewModel)weakSelf.get();
                if (swipeViewModel != null) {
                    com.jakewharton.rxrelay2.BehaviorRelay subject = swipeViewModel.listingIds;
                    com.jakewharton.rxrelay2.BehaviorRelay currentSubject = swipeViewModel.listingIds;
                    // Starts from the relay's current list, or an empty list when it holds none
                    // yet; subject and currentSubject are the same relay.
                    List list = (ArrayList)currentSubject.getValue();

                    if (list == null) {
                        list = new ArrayList();
                    }
                    // Appends the id, removes duplicates keeping first occurrences, and publishes
                    // a fresh list: current [a, b] plus b publishes [a, b] again, plus c publishes
                    // [a, b, c].
                    subject.accept(new ArrayList<>(kotlin.collections.CollectionsKt.distinct(kotlin.collections.CollectionsKt.plus(list, kotlin.collections.CollectionsKt.arrayListOf(new String[]{listingId})))));
                }

                break;
            }
            // Reached by every kind outside 0 to 10.
            default: {
                WeakReference ref = this.ref;
                Boolean isActive = (Boolean) it;
                PagedCollection pagedCollection = (PagedCollection)ref.get();
                if (pagedCollection != null) {
                    com.jakewharton.rxrelay2.BehaviorRelay<ArrayList<MediaTitle>> itemsState = pagedCollection.getItemsState();
                    // A collection without an items relay is left alone.
                    if (itemsState != null) {
                        app.util2.AppUtils.refreshListValue(itemsState);
                    }
                }
            }
        }
    }
}
