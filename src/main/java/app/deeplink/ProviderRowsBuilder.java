/*
 * Implements one RxJava Function whose behaviour is chosen by the mode passed to the constructor,
 * with first and second holding that mode's captured values. Mode 0 turns a Title into popup
 * ActionItems, one per store entry. Each item combines price or availability-type text, the
 * platform's availability verdict and the platform display name looked up in SourceRepository.
 * Mode 1 builds one RelativeLayout row per popup item for a PopupFragment2 and adds every click
 * subscription it creates to a shared CompositeDisposable, so they can be disposed together. Mode
 * 0 returns a list of ActionItems, which is the kind of list mode 1 consumes.
 */
package app.deeplink;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.binding.Dimensions;
import app.binding.Optional;
import app.binding.WeakObservables;
import app.browse.SourceRepository;
import app.browse.SwipeRequest;
import app.catalog.AvailabilityType;
import app.catalog.Labels;
import app.catalog.SourcePlatformSettings;
import app.catalog.SourceSettings;
import app.content.StoreEntry;
import app.content.Title;
import app.popup.ConditionalAction;
import app.popup.ActionRunner;
import app.popup.PushStateAction;
import app.popup.PopupFragment2;
import app.text.TextStyles;
import app.ui.actions.UiActionConsumer;
import app.util.AppUtils;
import app.view.ErrorLogger;
import app.view.ViewUtils;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.RGApplication;
import com.brisavo.reelgood.extensions.ImageViewKt;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Shared function body; mode 0 maps a service to its action items, mode 1 turns items into row views,
// any other mode publishes the session id.
public final class ProviderRowsBuilder implements io.reactivex.functions.Function {
    /**
     * Fixed at construction. It selects the branch of apply on every call, so one instance always
     * performs the same conversion.
     */
    public final int mode;
    /**
     * The types of first and second depend on mode. For 0 both are Function1 callbacks, for 1 they
     * are the PopupFragment2 and the CompositeDisposable, and otherwise they are a SwipeRequest
     * and a session id String. apply casts them unchecked, so a mismatch only fails when apply
     * runs, with a ClassCastException.
     */
    public final Object first;
    public final Object second;

    /**
     * The argument order differs from the field order: obj becomes first, obj2 becomes second and
     * the trailing int becomes mode.
     */
    public ProviderRowsBuilder(Object obj, Object obj2, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object apply(Object obj) {
        // The type of obj follows the mode as well: a Title for 0, a List of PopupFragment2 items
        // for 1 and anything for the default branch, which ignores it.
        switch (this.mode) {
            case 0:
                {
                    // Called with a platform name and expected to return a Pair of a Boolean
                    // availability flag and an optional String reason.
                    kotlin.jvm.functions.Function1 platformIsAvailable = (kotlin.jvm.functions.Function1) this.first;
                    // Not called here. It is captured into each item's PlatformSelectionAction
                    // together with that item's StoreEntry.
                    kotlin.jvm.functions.Function1 platformSelection = (kotlin.jvm.functions.Function1) this.second;
                    Title newService = (Title) obj;
                    io.realm.RealmList entries = newService.getEntries();
                    // Presized to the number of entries. collectionSizeOrDefault falls back to 10
                    // only when the iterable is not a Collection. Exactly one item is added per
                    // entry, in entry order.
                    ArrayList arrayList = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
                    for (StoreEntry storeEntry : (io.realm.RealmList<StoreEntry>) entries) {
                        String str;
                        // Price text is built only when both conditions hold. Any other
                        // availability type, or a purchase entry while ErrorLogger.isEnabled() is
                        // false, gets the label from Labels.describeProviderType instead.
                        if (storeEntry.getAvailabilityType() == AvailabilityType.purchase && ErrorLogger.isEnabled()) {
                            // Slot 0 holds the rent line and slot 1 the buy line. A slot stays
                            // null when that kind has no positive price, and null slots are
                            // dropped before joining.
                            String[] priceLines = new String[2];
                            // Only positive prices are considered
                            Iterable rentCandidates = AppUtils.listOfElements(new Double[]{storeEntry.getRentPrice(), storeEntry.getRentPriceHd()});
                            ArrayList rentPrices = new ArrayList<>();
                            for (Object price : rentCandidates) {
                                if (((Number) price).doubleValue() > 0.0) {
                                    rentPrices.add(price);
                                }
                            }
                            // The cheapest of the positive SD and HD rent prices. For example,
                            // rentPrice 3.99 and rentPriceHd 0.0 leave [3.99], which gives 3.99.
                            // If both are 0.0 the list is empty, and minOrNull returns null.
                            Number rentPrice = (Number) kotlin.collections.CollectionsKt.minOrNull((Iterable<Double>) rentPrices);
                            String str4;
                            // A null line here means no positive rent price. This is the only case
                            // in which the rent line is left out of the joined text.
                            if (rentPrice == null) {
                                str4 = null;
                            } else {
                                Object[] args = {rentPrice.doubleValue()};
                                // Resources come from the static application instance. When that
                                // instance or its resources are null, the line becomes an empty
                                // string rather than null, so it is still kept and joined.
                                Application application = RGApplication.instance;
                                Resources resources = application == null ? null : application.getResources();
                                if (resources != null) {
                                    // The single argument array is passed as the varargs of
                                    // getString, filling the one placeholder of the
                                    // play_on_rent_price format.
                                    str4 = resources.getString(R.string.play_on_rent_price, Arrays.copyOf(args, 1));
                                    if (str4 == null) {
                                        str4 = "";
                                    }
                                } else {
                                    str4 = "";
                                }
                            }
                            priceLines[0] = str4;
                            // Buy prices follow the same steps as rent: keep positive SD and HD
                            // values, take the minimum, then format it with play_on_buy_price.
                            Iterable buyCandidates = AppUtils.listOfElements(new Double[]{storeEntry.getBuyPrice(), storeEntry.getBuyPriceHd()});
                            ArrayList buyPrices = new ArrayList<>();
                            for (Object price : buyCandidates) {
                                if (((Number) price).doubleValue() > 0.0) {
                                    buyPrices.add(price);
                                }
                            }
                            Number buyPrice = (Number) kotlin.collections.CollectionsKt.minOrNull((Iterable<Double>) buyPrices);
                            String str2;
                            if (buyPrice == null) {
                                str2 = null;
                            } else {
                                Object[] args = {buyPrice.doubleValue()};
                                Application application2 = RGApplication.instance;
                                Resources resources2 = application2 == null ? null : application2.getResources();
                                if (resources2 != null) {
                                    str2 = resources2.getString(R.string.play_on_buy_price, Arrays.copyOf(args, 1));
                                    if (str2 == null) {
                                        str2 = "";
                                    }
                                } else {
                                    str2 = "";
                                }
                            }
                            priceLines[1] = str2;
                            // Only non-null lines survive the filter. Empty strings from the
                            // missing-resources case pass through.
                            Iterable lines = AppUtils.listOfElements(priceLines);
                            ArrayList presentLines = new ArrayList<>();
                            for (String line : (Iterable<String>) lines) {
                                if (line != null) {
                                    presentLines.add(line);
                                }
                            }
                            // The arguments are a newline separator, no prefix or suffix, and a
                            // limit of -1, which means no truncation. Rent 3.99 and buy 9.99 give
                            // two lines, the formatted rent string then the formatted buy string.
                            // If neither price is positive the result is an empty string.
                            str = kotlin.collections.CollectionsKt.joinToString(presentLines, "\n", "", "", -1, "...", null);
                        } else {
                            str = Labels.describeProviderType(storeEntry.getAvailabilityType());
                        }
                        // The verdict depends only on the entry's platform. Its first value also
                        // becomes the item's enabled flag below.
                        kotlin.Pair pair = (kotlin.Pair) platformIsAvailable.invoke(storeEntry.getPlatform());
                        SourceRepository sourceRepository = SourceRepository.instance;
                        // Two lookups: the service's source picks its SourceSettings, then the
                        // entry's platform picks the per-platform settings. A miss at either level
                        // leaves sourcePlatformSettings null.
                        Map<String, SourceSettings> map = SourceRepository.sourcesByName;
                        String source = newService.getSource();
                        SourceSettings sourceSettings = (SourceSettings) ((LinkedHashMap) map).get(source);
                        SourcePlatformSettings sourcePlatformSettings;
                        Map<String, SourcePlatformSettings> platforms;
                        if (sourceSettings != null && (platforms = sourceSettings.platforms) != null) {
                            sourcePlatformSettings = platforms.get(storeEntry.getPlatform());
                        } else {
                            sourcePlatformSettings = null;
                        }
                        String str3;
                        // When no platform settings or no display name are found, the row title
                        // becomes an empty string instead of null.
                        if (sourcePlatformSettings == null || (str3 = sourcePlatformSettings.displayName) == null) {
                            str3 = "";
                        }
                        // An unavailable platform shows its reason instead of the prices
                        if (!(Boolean) pair.getFirst()) {
                            String str5 = (String) pair.getSecond();
                            // If the platform is unavailable but no reason is given, the subtitle
                            // keeps the price or type text computed above.
                            if (str5 != null) {
                                str = str5;
                            }
                        }
                        boolean isAvailable = (Boolean) pair.getFirst();
                        // The image is keyed by the Title's source rather than by the entry, so
                        // every row built for one Title shows the same source image.
                        PopupFragment2.Config.Item.Image.SourceImage sourceImage = new PopupFragment2.Config.Item.Image.SourceImage(newService.getSource());
                        PlatformSelectionAction selectAction = new PlatformSelectionAction(platformSelection, storeEntry);
                        // The arguments are the display name, the subtitle text, the availability
                        // flag, true, the source image and the selection action bound to this
                        // entry.
                        arrayList.add(new PopupFragment2.Config.Item.ActionItem(str3, str, isAvailable, true, sourceImage, selectAction));
                    }
                    // Rows follow the Title's entry order. A Title with no entries yields an empty
                    // list.
                    return arrayList;
                }
            case 1:
                {
                    // The fragment supplies the Context for every created view and the text style
                    // for bold labels. It is also passed to WeakObservables.subscribeWeak with
                    // each row's click stream.
                    PopupFragment2 this_subscribeWeak = (PopupFragment2) this.first;
                    // Every click subscription created below is added to this bag, so disposing it
                    // stops all row click handling at once.
                    io.reactivex.disposables.CompositeDisposable newBag = (io.reactivex.disposables.CompositeDisposable) this.second;
                    Iterable entries = (List) obj;
                    ArrayList arrayList2 = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(entries, 10));
                    // Each item becomes exactly one RelativeLayout in the returned list, in the
                    // same order as the input.
                    for (PopupFragment2.Config.Item item : (Iterable<PopupFragment2.Config.Item>) entries) {
                        int zeroValue = PopupFragment2.ZERO_VALUE;
                        RelativeLayout itemView;
                        // ActionItem is checked first. Any non-ActionItem, non-GroupItem item must
                        // be an EmptyItem, otherwise the branch below throws. GroupItem is handled
                        // last.
                        if (item instanceof PopupFragment2.Config.Item.ActionItem) {
                            PopupFragment2.Config.Item.ActionItem actionItem = (PopupFragment2.Config.Item.ActionItem) item;
                            CharSequence title = actionItem.title;
                            CharSequence subtitle = actionItem.subtitle;
                            boolean enabled = actionItem.enabled;
                            boolean dismissOnClick = actionItem.dismissOnClick;
                            PopupFragment2.Config.Item.Image image = actionItem.image;
                            kotlin.jvm.functions.Function0<kotlin.Unit> action = actionItem.action;
                            Context context = this_subscribeWeak.getContext();
                            itemView = new RelativeLayout(context);
                            int rowHeight = Dimensions.dpToPixels(60);
                            // Full width (-1 is MATCH_PARENT) with a fixed 60dp height, so long
                            // text is clipped rather than growing the row.
                            itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, rowHeight));
                            itemView.setBackgroundColor(ViewUtils.getColorCompat(itemView.getContext(), R.color.transparent));
                            // Disabled rows are drawn at 64% opacity and, as shown further down,
                            // get no click button.
                            itemView.setAlpha(enabled ? 1.0F : 0.64F);
                            LinearLayout actionContentView = new LinearLayout(itemView.getContext());
                            // The content fills the row, inset 8dp at top and bottom and 16dp on
                            // the right.
                            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                            int topMargin = Dimensions.dpToPixels(8);
                            int bottomMargin = Dimensions.dpToPixels(8);
                            int rightMargin = Dimensions.dpToPixels(16);
                            params.setMargins(params.leftMargin, topMargin, rightMargin, bottomMargin);
                            // The left inset depends on the image kind: 16dp for NoImage and 10dp
                            // for DefaultImage or SourceImage. Any other Image subtype keeps the
                            // left margin the params were created with.
                            boolean noImage = image instanceof PopupFragment2.Config.Item.Image.NoImage;
                            if (noImage) {
                                params.setMargins(Dimensions.dpToPixels(16), params.topMargin, params.rightMargin, params.bottomMargin);
                            } else if (image instanceof PopupFragment2.Config.Item.Image.DefaultImage || image instanceof PopupFragment2.Config.Item.Image.SourceImage) {
                                params.setMargins(Dimensions.dpToPixels(10), params.topMargin, params.rightMargin, params.bottomMargin);
                            }
                            actionContentView.setLayoutParams(params);
                            // These are LinearLayout constants: 0 is HORIZONTAL, 2 is
                            // SHOW_DIVIDER_MIDDLE and 16 is Gravity.CENTER_VERTICAL. The result is
                            // image, title and subtitle in one centred row with 16dp gaps between
                            // them.
                            actionContentView.setOrientation(0);
                            actionContentView.setShowDividers(2);
                            actionContentView.setDividerDrawable(ViewUtils.getDrawableCompat(actionContentView.getContext(), R.drawable.rg_divider_vertical_16dp));
                            actionContentView.setGravity(16);
                            ConstraintLayout imageContainer = new ConstraintLayout(actionContentView.getContext());
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                            // Generated ids are needed because ConstraintSet addresses views by
                            // id. Without them the ratio and height calls below would target no
                            // view.
                            ViewUtils.assignGeneratedId(imageContainer);
                            ImageView actionImageView = new ImageView(actionContentView.getContext());
                            ViewUtils.assignGeneratedId(actionImageView);
                            // A width and height of 0 mean MATCH_CONSTRAINT, so the image's size
                            // comes entirely from the ConstraintSet applied next.
                            actionImageView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
                            imageContainer.addView(actionImageView);
                            if (noImage) {
                                ConstraintSet constraintSet = new ConstraintSet();
                                // Height is fixed at 21dp and the ratio 27:21 derives the width,
                                // giving a 27dp by 21dp cast icon.
                                constraintSet.setDimensionRatio(actionImageView.getId(), "27:21");
                                constraintSet.constrainHeight(actionImageView.getId(), Dimensions.dpToPixels(21));
                                constraintSet.applyTo(imageContainer);
                                // applyTo has already written the constraints into the child's
                                // layout params. The container then drops its stored set and
                                // requestLayout remeasures with the new sizes.
                                imageContainer.setConstraintSet(null);
                                imageContainer.requestLayout();
                                actionImageView.setImageDrawable(ViewUtils.getDrawableCompat(actionImageView.getContext(), R.drawable.rg_symbols_remote_device_cast_icon));
                            } else if (image instanceof PopupFragment2.Config.Item.Image.DefaultImage) {
                                ConstraintSet constraintSet2 = new ConstraintSet();
                                // Height 32dp with ratio 2:1 gives a 64dp by 32dp image, shared by
                                // the default rent/buy icon and the source logo.
                                constraintSet2.setDimensionRatio(actionImageView.getId(), "2:1");
                                constraintSet2.constrainHeight(actionImageView.getId(), Dimensions.dpToPixels(32));
                                constraintSet2.applyTo(imageContainer);
                                imageContainer.setConstraintSet(null);
                                imageContainer.requestLayout();
                                actionImageView.setImageDrawable(ViewUtils.getDrawableCompat(actionImageView.getContext(), R.drawable.rg_symbols_rent_buy_service_icon));
                            } else if (image instanceof PopupFragment2.Config.Item.Image.SourceImage) {
                                ConstraintSet constraintSet3 = new ConstraintSet();
                                constraintSet3.setDimensionRatio(actionImageView.getId(), "2:1");
                                constraintSet3.constrainHeight(actionImageView.getId(), Dimensions.dpToPixels(32));
                                constraintSet3.applyTo(imageContainer);
                                imageContainer.setConstraintSet(null);
                                imageContainer.requestLayout();
                                // The logo is loaded by source name into the sized view. If image
                                // is none of the three handled kinds, the ImageView stays empty.
                                ImageViewKt.loadSourceImage(actionImageView, ((PopupFragment2.Config.Item.Image.SourceImage) image).sourceName, 4, null, null, null, 28);
                            }
                            actionContentView.addView(imageContainer);
                            TextView sourceTitleLabel = new TextView(actionContentView.getContext());
                            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                            // A MATCH_PARENT width with weight 1 lets the title take whatever
                            // width the image and subtitle leave over.
                            titleParams.weight = 1.0F;
                            sourceTitleLabel.setLayoutParams(titleParams);
                            sourceTitleLabel.setText(title);
                            TextStyles.applyTextStyle(sourceTitleLabel, AppUtils.boldTextStyleForFragment(this_subscribeWeak, 16.0F));
                            // Limited to one line so a long platform name cannot push the row past
                            // its fixed 60dp height.
                            sourceTitleLabel.setMaxLines(1);
                            sourceTitleLabel.setTextColor(ViewUtils.getColorCompat(sourceTitleLabel.getContext(), R.color.reelgoodBlack));
                            actionContentView.addView(sourceTitleLabel);
                            TextView sourceSubtitleLabel = new TextView(actionContentView.getContext());
                            // The subtitle wraps its content with weight 0 and is end-aligned (6
                            // is TEXT_ALIGNMENT_VIEW_END). Multi-line price text stays against the
                            // right edge.
                            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-2, -2);
                            subtitleParams.weight = 0.0F;
                            sourceSubtitleLabel.setLayoutParams(subtitleParams);
                            sourceSubtitleLabel.setText(subtitle);
                            sourceSubtitleLabel.setTextAlignment(6);
                            sourceSubtitleLabel.setTextSize(14.0F);
                            sourceSubtitleLabel.setTextColor(ViewUtils.getColorCompat(sourceSubtitleLabel.getContext(), R.color.reelgoodBlack));
                            actionContentView.addView(sourceSubtitleLabel);
                            itemView.addView(actionContentView);
                            // A transparent button over the whole row takes the clicks
                            if (action != null && enabled) {
                                Button actionButton = new Button(itemView.getContext());
                                // The button matches the whole row, so a tap anywhere on an
                                // enabled row with an action reaches it.
                                actionButton.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                                actionButton.setBackgroundColor(ViewUtils.getColorCompat(actionButton.getContext(), R.color.transparent));
                                viewevents.ViewClickObservable clicks = new viewevents.ViewClickObservable(actionButton);
                                // The dismissOnClick flag travels with the action into the
                                // handler, so each item decides on its own whether a click closes
                                // the popup.
                                kotlin.jvm.functions.Function2 clickHandler = new ConditionalAction(dismissOnClick, action);
                                newBag.add(WeakObservables.subscribeWeak(clicks, this_subscribeWeak, clickHandler));
                                // Added after actionContentView so it is the topmost child of the
                                // RelativeLayout, drawn over the content and receiving touches
                                // first.
                                itemView.addView(actionButton);
                            }
                        } else if (!(item instanceof PopupFragment2.Config.Item.GroupItem)) {
                            if (!(item instanceof PopupFragment2.Config.Item.EmptyItem)) {
                                // Any Item subtype outside ActionItem, GroupItem and EmptyItem
                                // ends the whole mapping with this exception, and no rows are
                                // returned.
                                throw new kotlin.NoWhenBranchMatchedException();
                            }
                            PopupFragment2.Config.Item.EmptyItem emptyItem = (PopupFragment2.Config.Item.EmptyItem) item;
                            PopupFragment2.Config.Item.IconType iconType = emptyItem.iconType;
                            CharSequence title = emptyItem.title;
                            CharSequence subtitle = emptyItem.subtitle;
                            kotlin.jvm.functions.Function0<kotlin.Unit> subtitleAction = emptyItem.subtitleAction;
                            CharSequence buttonTitle = emptyItem.buttonTitle;
                            kotlin.jvm.functions.Function0<kotlin.Unit> buttonAction = emptyItem.buttonAction;
                            Context context = this_subscribeWeak.getContext();
                            itemView = new RelativeLayout(context);
                            itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            // Unlike action rows, the height wraps its content but never drops
                            // below 200dp.
                            itemView.setMinimumHeight(Dimensions.dpToPixels(200));
                            itemView.setBackgroundColor(ViewUtils.getColorCompat(itemView.getContext(), R.color.transparent));
                            LinearLayout emptyContentView = new LinearLayout(itemView.getContext());
                            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
                            int topMargin = Dimensions.dpToPixels(20);
                            int bottomMargin = Dimensions.dpToPixels(20);
                            int rightMargin = Dimensions.dpToPixels(28);
                            // Fixed insets: 29dp left, 20dp top, 28dp right and 20dp bottom.
                            params.setMargins(Dimensions.dpToPixels(29), topMargin, rightMargin, bottomMargin);
                            emptyContentView.setLayoutParams(params);
                            // 1 is VERTICAL. The text block and the optional button are stacked
                            // with 16dp dividers between them.
                            emptyContentView.setOrientation(1);
                            emptyContentView.setShowDividers(2);
                            emptyContentView.setDividerDrawable(ViewUtils.getDrawableCompat(emptyContentView.getContext(), R.drawable.rg_divider_horizontal_16dp));
                            LinearLayout textContainer = new LinearLayout(emptyContentView.getContext());
                            textContainer.setOrientation(1);
                            textContainer.setShowDividers(2);
                            // Inside the text block the icon, title and subtitle are separated by
                            // 8dp dividers.
                            textContainer.setDividerDrawable(ViewUtils.getDrawableCompat(emptyContentView.getContext(), R.drawable.rg_divider_horizontal_8dp));
                            ImageView topImageView = new ImageView(textContainer.getContext());
                            int iconHeight = Dimensions.dpToPixels(24);
                            // The icon view always takes a 24dp-high full-width slot, even when no
                            // drawable is set.
                            topImageView.setLayoutParams(new LinearLayout.LayoutParams(-1, iconHeight));
                            topImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                            // Only the warning icon type sets a drawable. Any other type leaves
                            // the 24dp slot blank.
                            switch (iconType) {
                                case warning:
                                    {
                                        topImageView.setImageDrawable(ViewUtils.getDrawableCompat(topImageView.getContext(), R.drawable.rg_symbols_warning_dark));
                                        break;
                                    }
                                default:
                                    break;
                            }
                            textContainer.addView(topImageView);
                            TextView titleLabel = new TextView(textContainer.getContext());
                            titleLabel.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                            TextStyles.applyTextStyle(titleLabel, AppUtils.boldTextStyleForFragment(this_subscribeWeak, 16.0F));
                            titleLabel.setTextColor(ViewUtils.getColorCompat(titleLabel.getContext(), R.color.reelgoodBlack));
                            titleLabel.setText(title);
                            // 4 is TEXT_ALIGNMENT_CENTER. The title, subtitle and button text are
                            // all centred.
                            titleLabel.setTextAlignment(4);
                            textContainer.addView(titleLabel);
                            // A null subtitle adds no view at all, so the text block then holds
                            // only the icon and the title.
                            if (subtitle != null) {
                                TextView subtitleLabel = new TextView(textContainer.getContext());
                                subtitleLabel.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                                subtitleLabel.setTextSize(16.0F);
                                subtitleLabel.setTextColor(ViewUtils.getColorCompat(subtitleLabel.getContext(), R.color.superDarkGrey));
                                subtitleLabel.setText(subtitle);
                                subtitleLabel.setTextAlignment(4);
                                if (subtitleAction != null) {
                                    // Clicks run subtitleAction through ActionRunner.
                                    // ON_ERROR_MISSING routes any stream error to RxJava's global
                                    // error handler instead of handling it here.
                                    newBag.add(new viewevents.ViewClickObservable(subtitleLabel).subscribe(new ActionRunner(subtitleAction, 0), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
                                }
                                textContainer.addView(subtitleLabel);
                            }
                            emptyContentView.addView(textContainer);
                            // The button appears only when it has both a title and an action.
                            // Either one alone adds nothing.
                            if (buttonTitle != null && buttonAction != null) {
                                TextView emptyButton = new TextView(emptyContentView.getContext());
                                int buttonHeight = Dimensions.dpToPixels(40);
                                // Full width, 40dp high, with a bordered background drawable and
                                // the text centred vertically (gravity 16) and horizontally.
                                emptyButton.setLayoutParams(new LinearLayout.LayoutParams(-1, buttonHeight));
                                emptyButton.setBackground(ViewUtils.getDrawableCompat(emptyButton.getContext(), R.drawable.rg_action_sheet_empty_button_border));
                                emptyButton.setTextColor(ViewUtils.getColorCompat(emptyButton.getContext(), R.color.reelgoodBlack));
                                emptyButton.setText(buttonTitle);
                                emptyButton.setTextAlignment(4);
                                TextStyles.applyTextStyle(emptyButton, AppUtils.boldTextStyleForFragment(this_subscribeWeak, 16.0F));
                                emptyButton.setGravity(16);
                                // Kept in the same bag as the other row subscriptions, so it is
                                // released along with them.
                                newBag.add(new viewevents.ViewClickObservable(emptyButton).subscribe(new UiActionConsumer(buttonAction, 17), io.reactivex.internal.functions.Functions.ON_ERROR_MISSING, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer()));
                                emptyContentView.addView(emptyButton);
                            }
                            itemView.addView(emptyContentView);
                        } else {
                            // Group rows use the same 60dp layout, margins, image sizing and label
                            // styling as action rows. They differ only in how a click is wired.
                            PopupFragment2.Config.Item.GroupItem groupItem = (PopupFragment2.Config.Item.GroupItem) item;
                            CharSequence title = groupItem.title;
                            CharSequence subtitle = groupItem.subtitle;
                            boolean enabled = groupItem.enabled;
                            PopupFragment2.Config.Item.Image image = groupItem.image;
                            kotlin.jvm.functions.Function0<kotlin.Unit> action = groupItem.action;
                            PopupFragment2.Config childConfig = groupItem.childConfig;
                            Context context = this_subscribeWeak.getContext();
                            itemView = new RelativeLayout(context);
                            int rowHeight = Dimensions.dpToPixels(60);
                            itemView.setLayoutParams(new LinearLayout.LayoutParams(-1, rowHeight));
                            itemView.setBackgroundColor(ViewUtils.getColorCompat(itemView.getContext(), R.color.transparent));
                            // Same 64% opacity for disabled group rows as for disabled action
                            // rows.
                            itemView.setAlpha(enabled ? 1.0F : 0.64F);
                            LinearLayout actionContentView = new LinearLayout(itemView.getContext());
                            ViewGroup.MarginLayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
                            int topMargin = Dimensions.dpToPixels(8);
                            int bottomMargin = Dimensions.dpToPixels(8);
                            int rightMargin = Dimensions.dpToPixels(16);
                            params.setMargins(params.leftMargin, topMargin, rightMargin, bottomMargin);
                            boolean noImage = image instanceof PopupFragment2.Config.Item.Image.NoImage;
                            int leftMargin;
                            if (noImage) {
                                leftMargin = Dimensions.dpToPixels(16);
                                params.setMargins(leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
                            } else if (image instanceof PopupFragment2.Config.Item.Image.DefaultImage || image instanceof PopupFragment2.Config.Item.Image.SourceImage) {
                                leftMargin = Dimensions.dpToPixels(10);
                                params.setMargins(leftMargin, params.topMargin, params.rightMargin, params.bottomMargin);
                            }
                            actionContentView.setLayoutParams(params);
                            actionContentView.setOrientation(0);
                            actionContentView.setShowDividers(2);
                            actionContentView.setDividerDrawable(ViewUtils.getDrawableCompat(actionContentView.getContext(), R.drawable.rg_divider_vertical_16dp));
                            actionContentView.setGravity(16);
                            ConstraintLayout imageContainer = new ConstraintLayout(actionContentView.getContext());
                            imageContainer.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                            ViewUtils.assignGeneratedId(imageContainer);
                            ImageView actionImageView = new ImageView(actionContentView.getContext());
                            ViewUtils.assignGeneratedId(actionImageView);
                            actionImageView.setLayoutParams(new ConstraintLayout.LayoutParams(0, 0));
                            imageContainer.addView(actionImageView);
                            if (noImage) {
                                ConstraintSet constraintSet = new ConstraintSet();
                                constraintSet.setDimensionRatio(actionImageView.getId(), "27:21");
                                constraintSet.constrainHeight(actionImageView.getId(), Dimensions.dpToPixels(21));
                                constraintSet.applyTo(imageContainer);
                                imageContainer.setConstraintSet(null);
                                imageContainer.requestLayout();
                                actionImageView.setImageDrawable(ViewUtils.getDrawableCompat(actionImageView.getContext(), R.drawable.rg_symbols_remote_device_cast_icon));
                            } else if (image instanceof PopupFragment2.Config.Item.Image.DefaultImage) {
                                ConstraintSet constraintSet2 = new ConstraintSet();
                                constraintSet2.setDimensionRatio(actionImageView.getId(), "2:1");
                                constraintSet2.constrainHeight(actionImageView.getId(), Dimensions.dpToPixels(32));
                                constraintSet2.applyTo(imageContainer);
                                imageContainer.setConstraintSet(null);
                                imageContainer.requestLayout();
                                actionImageView.setImageDrawable(ViewUtils.getDrawableCompat(actionImageView.getContext(), R.drawable.rg_symbols_rent_buy_service_icon));
                            } else if (image instanceof PopupFragment2.Config.Item.Image.SourceImage) {
                                ConstraintSet constraintSet3 = new ConstraintSet();
                                constraintSet3.setDimensionRatio(actionImageView.getId(), "2:1");
                                constraintSet3.constrainHeight(actionImageView.getId(), Dimensions.dpToPixels(32));
                                constraintSet3.applyTo(imageContainer);
                                imageContainer.setConstraintSet(null);
                                imageContainer.requestLayout();
                                ImageViewKt.loadSourceImage(actionImageView, ((PopupFragment2.Config.Item.Image.SourceImage) image).sourceName, 4, null, null, null, 28);
                            }
                            actionContentView.addView(imageContainer);
                            TextView sourceTitleLabel = new TextView(actionContentView.getContext());
                            LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(-1, -2);
                            titleParams.weight = 1.0F;
                            sourceTitleLabel.setLayoutParams(titleParams);
                            sourceTitleLabel.setText(title);
                            TextStyles.applyTextStyle(sourceTitleLabel, AppUtils.boldTextStyleForFragment(this_subscribeWeak, 16.0F));
                            sourceTitleLabel.setMaxLines(1);
                            sourceTitleLabel.setTextColor(ViewUtils.getColorCompat(sourceTitleLabel.getContext(), R.color.reelgoodBlack));
                            actionContentView.addView(sourceTitleLabel);
                            TextView sourceSubtitleLabel = new TextView(actionContentView.getContext());
                            LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(-2, -2);
                            subtitleParams.weight = 0.0F;
                            sourceSubtitleLabel.setLayoutParams(subtitleParams);
                            sourceSubtitleLabel.setText(subtitle);
                            sourceSubtitleLabel.setTextAlignment(6);
                            sourceSubtitleLabel.setTextSize(14.0F);
                            sourceSubtitleLabel.setTextColor(ViewUtils.getColorCompat(sourceSubtitleLabel.getContext(), R.color.reelgoodBlack));
                            actionContentView.addView(sourceSubtitleLabel);
                            itemView.addView(actionContentView);
                            // Unlike action rows, only enabled is checked here. An enabled group
                            // row always gets a click button, even when its action is null.
                            if (enabled) {
                                Button actionButton2 = new Button(itemView.getContext());
                                actionButton2.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
                                actionButton2.setBackgroundColor(ViewUtils.getColorCompat(actionButton2.getContext(), R.color.transparent));
                                viewevents.ViewClickObservable clicks = new viewevents.ViewClickObservable(actionButton2);
                                // The handler receives the item's action together with its
                                // childConfig and takes no dismissOnClick flag.
                                kotlin.jvm.functions.Function2 clickHandler = new PushStateAction(action, childConfig);
                                // Registered in the shared bag like every other click subscription
                                // built here.
                                newBag.add(WeakObservables.subscribeWeak(clicks, this_subscribeWeak, clickHandler));
                                itemView.addView(actionButton2);
                            }
                        }
                        // Each of the three branches assigns itemView before this point, or
                        // throws, so no null view is ever added.
                        arrayList2.add(itemView);
                    }
                    // The list holds detached views. They still need to be added to a parent by
                    // the caller before they are shown.
                    return arrayList2;
                }
            default:
                {
                    SwipeRequest request = (SwipeRequest) this.first;
                    String sessionId = (String) this.second;
                    SwipeRequest instance = SwipeRequest.instance;
                    // The session id is wrapped in an Optional and pushed into
                    // SwipeRequest.pendingId, so anything observing that value sees this id.
                    SwipeRequest.pendingId.accept(new Optional<>(sessionId));
                    // The id is returned unchanged, so a stream using this function keeps emitting
                    // the same value downstream.
                    return sessionId;
                }
        }
    }
}
