/*
 * Builds a rounded, tinted banner from a Config: an image beside a bold title and a message, with
 * a grey action button below them. The whole view tree is assembled once in the constructor, from
 * the top down, and each child is created from its parent's context before being handed to that
 * parent. The banner also owns a CompositeDisposable exposed through InstanceDisposableBinder, and
 * onCleared passes the banner to that interface's default implementation.
 */
package app.home;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brisavo.reelgood.R;
import com.brisavo.reelgood.ui.subclasses.RGButton;

import app.binding.InstanceDisposableBinder;
import app.drawable.Orientation;
import hierarchy.ViewAttacher;
import app.ui.actions.ViewCallback;
import layout.ViewUtils;
import app.model.ButtonStyle;
import app.ui.ActionClickListener2;
import views.ViewExtensions;
import widget.Appender;

/**
 * Not final, so a subclass that implements ViewCallback takes over how the top-level content
 * column is inserted (see the instanceof check on this in the constructor).
 */
public class MediaPlayBannerView extends FrameLayout implements InstanceDisposableBinder {

    public static final int NO_VALUE = 0;
    /**
     * Title, message, image and button title are copied into child views once, during
     * construction.
     */
    public final Config config;
    /**
     * Kept per instance and returned by getInstanceCompositeDisposable, so the interface defaults
     * reach this banner's own subscriptions.
     */
    public final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * The tree is: this frame, a vertical content column, a horizontal row holding the image and a
     * vertical text column (title, message), then the action button as the column's last child.
     * Each child is first passed to ViewAttacher.attachTo. It is then either handed to the
     * parent's ViewCallback.onView or added with addView, so a parent that implements ViewCallback
     * decides how its children are inserted.
     */
    public MediaPlayBannerView(Context context, AttributeSet attrs, int defStyleAttr, final Config config) {
        super(context, attrs, defStyleAttr);
        this.config = config;
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
        ViewExtensions.setBackgroundCornerRadius(this, 8.0F);
        Resources resources = context.getResources();
        ThreadLocal<TypedValue> typedValueCache = new ThreadLocal<>();
        // On API 23 and later the theme-aware getColor overload is used with a null theme. Older
        // devices fall back to the one-argument form, so the tint resolves on every version.
        ViewExtensions.setBackgroundTint(this,
                Build.VERSION.SDK_INT >= 23 ? resources.getColor(R.color.whiteAlpha12, null)
                : resources.getColor(R.color.whiteAlpha12));
        Context contentParentContext = getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(contentParentContext, "parent.context");
        LinearLayout contentLayout = new LinearLayout(contentParentContext);
        ViewAttacher.attachTo(contentLayout, this, null);
        if (this instanceof ViewCallback) {
            ((ViewCallback) this).onView((LinearLayout) contentLayout);
        } else {
            addView(contentLayout);
        }
        // The column is vertical, inset by 16 on every side, and spaces its children by 20, which
        // separates the image row from the button.
        ViewExtensions.setOrientationAndDividers(contentLayout, Orientation.vertical);
        ViewUtils.setMargins(ViewUtils.wrapView(contentLayout), 16, 16, 16, 16);
        ViewExtensions.applyDividers(contentLayout, 20);
        Context rowParentContext = contentLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(rowParentContext, "parent.context");
        LinearLayout rowLayout = new LinearLayout(rowParentContext);
        ViewAttacher.attachTo(rowLayout, contentLayout, null);
        if (contentLayout instanceof ViewCallback) {
            ((ViewCallback) contentLayout).onView((LinearLayout) rowLayout);
        } else {
            contentLayout.addView(rowLayout);
        }
        // The row places the image and text side by side with a gap of 10. Gravity 16 is
        // Gravity.CENTER_VERTICAL, so a short text column is centred against the image.
        ViewExtensions.setOrientationAndDividers(rowLayout, Orientation.horizontal);
        ViewExtensions.applyDividers(rowLayout, 10);
        rowLayout.setGravity(16);
        Context imageParentContext = rowLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageParentContext, "parent.context");
        ImageView imageView = new ImageView(imageParentContext);
        ViewAttacher.attachTo(imageView, rowLayout, null);
        if (rowLayout instanceof ViewCallback) {
            ((ViewCallback) rowLayout).onView((ImageView) imageView);
        } else {
            rowLayout.addView(imageView);
        }
        // config.image is used as a drawable resource id.
        imageView.setImageResource(config.image);
        Context textParentContext = rowLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textParentContext, "parent.context");
        LinearLayout textLayout = new LinearLayout(textParentContext);
        ViewAttacher.attachTo(textLayout, rowLayout, null);
        if (rowLayout instanceof ViewCallback) {
            ((ViewCallback) rowLayout).onView((LinearLayout) textLayout);
        } else {
            rowLayout.addView(textLayout);
        }
        // Title and message stack vertically with a gap of 4.
        ViewExtensions.setOrientationAndDividers(textLayout, Orientation.vertical);
        ViewExtensions.applyDividers(textLayout, 4);
        Context titleParentContext = textLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(titleParentContext, "parent.context");
        TextView titleView = Appender.createTextView(titleParentContext, textLayout, null);
        if (textLayout instanceof ViewCallback) {
            ((ViewCallback) textLayout).onView((TextView) titleView);
        } else {
            textLayout.addView(titleView);
        }
        titleView.setText(config.title);
        // Title and message are both sized 16; the title is styled bold and the message medium, so
        // weight alone tells them apart.
        app.view2.TextSizer.setTextSize(titleView, app.util.AppUtils.createBoldTextStyleForView(this, 16.0F));
        Context messageParentContext = textLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(messageParentContext, "parent.context");
        TextView messageView = Appender.createTextView(messageParentContext, textLayout, null);
        if (textLayout instanceof ViewCallback) {
            ((ViewCallback) textLayout).onView((TextView) messageView);
        } else {
            textLayout.addView(messageView);
        }
        messageView.setText(config.message);
        app.view2.TextSizer.setTextSize(messageView, app.util.AppUtils.mediumTextStyleForView(this, 16.0F));
        Context buttonParentContext = contentLayout.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(buttonParentContext, "parent.context");
        // The button is added to the content column rather than to the row, so it sits below both
        // the image and the text.
        RGButton actionButton = new RGButton(buttonParentContext, null, NO_VALUE, 6);
        ViewAttacher.attachTo(actionButton, contentLayout, null);
        if (contentLayout instanceof ViewCallback) {
            ((ViewCallback) contentLayout).onView((RGButton) actionButton);
        } else {
            contentLayout.addView(actionButton);
        }
        ViewUtils.constrainHeight(ViewUtils.wrapLayout(actionButton), 40, null, false, 6);
        actionButton.setButtonType(ButtonStyle.grey);
        actionButton.setButtonTitle(config.buttonTitle);
        // Clicks go to an ActionClickListener2 built with this banner, through which the public
        // config field can be reached.
        actionButton.setOnClickListener(new ActionClickListener2(this, 14));
    }

    /**
     * Supplies InstanceDisposableBinder with this banner's own composite, so each banner tracks
     * its subscriptions separately.
     */
    @Override
    public io.reactivex.disposables.CompositeDisposable getInstanceCompositeDisposable() {
        return this.disposables;
    }

    /**
     * Delegates to the interface's default with this banner as the receiver; call it when the
     * banner is discarded so that default can act on its composite.
     */
    @Override
    public void onCleared() {
        InstanceDisposableBinder.DefaultImpls.onCleared(this);
    }

    /**
     * Value holder for one banner's content. Two configs are equal only when title, message,
     * image, gradient, button title and button action all match.
     */
    public static final class Config {

        public final String buttonTitle;
        public final kotlin.jvm.functions.Function0<kotlin.Unit> buttonAction;
        public final String title;
        public final String message;
        public final int image;
        public final boolean gradient;

        /**
         * Only buttonAction is null-checked here and fails fast; the text fields are stored as
         * given.
         */
        public Config(String title, String message, int image, boolean gradient, String buttonTitle, kotlin.jvm.functions.Function0<kotlin.Unit> buttonAction) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(buttonAction, "buttonAction");
            this.title = title;
            this.message = message;
            this.image = image;
            this.gradient = gradient;
            this.buttonTitle = buttonTitle;
            this.buttonAction = buttonAction;
        }

        /**
         * Fields are compared in the order title, message, image, gradient, buttonTitle,
         * buttonAction, and the method returns at the first difference. areEqual compares nullable
         * values without throwing.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Config)) {
                return false;
            }
            Config that = (Config) other;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.title, that.title)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.message, that.message)) {
                return false;
            }
            if (this.image != that.image) {
                return false;
            }
            if (this.gradient != that.gradient) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonTitle, that.buttonTitle)) {
                return false;
            }
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.buttonAction, that.buttonAction)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash folds in the same six fields as equals, in the same order, multiplying by
            // 31 between steps.
            int result = this.title.hashCode() * 31;
            result = (hashing.HashHelpers.combine(this.message, result, 31) + this.image) * 31;
            // The boolean contributes 1 or 0, so two configs that differ only in gradient differ
            // by 31 after this step, before buttonTitle and buttonAction are mixed in.
            int gradientHash = this.gradient ? 1 : 0;
            result = (result + gradientHash) * 31;
            result = hashing.HashHelpers.combine(this.buttonTitle, result, 31);
            return this.buttonAction.hashCode() + result;
        }

        @Override
        public String toString() {
            // Produces text such as Config(title=Hi, message=Ready, image=5, gradient=false,
            // buttonTitle=Play, buttonAction=…), where the action part is the callback's own
            // toString.
            StringBuilder sb = new StringBuilder();
            sb.append("Config(title=");
            sb.append(title);
            sb.append(", message=");
            sb.append(message);
            sb.append(", image=");
            sb.append(this.image);
            sb.append(", gradient=");
            sb.append(this.gradient);
            sb.append(", buttonTitle=");
            sb.append(this.buttonTitle);
            sb.append(", buttonAction=");
            sb.append(buttonAction);
            sb.append(')');
            return sb.toString();
        }
    }
}
