/*
 * Lets a form supply its EditText fields, optional MultiAutoCompleteTextViews and a
 * CompositeDisposable, and builds shared behavior on top of them through TextFieldUtils.
 * bindTextChanges subscribes to every field's text changes and adds each subscription to
 * getDisposables(), so the implementer ends them by disposing that container. allFieldsFilled
 * checks the current text of all fields, and getViews defaults to none.
 */
package app.model;

import android.widget.EditText;
import android.widget.MultiAutoCompleteTextView;

import app.actions.ActionResultHandler;
import app.binding.DispatchConsumer;
import app.binding.LoggingConsumer;
import app.binding.UiConsumer;
import app.view.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

public interface TextInputHolder {

    io.reactivex.disposables.CompositeDisposable getDisposables();

    EditText[] getTexts();

    default MultiAutoCompleteTextView[] getViews() {
        return TextFieldUtils.defaultViews(this);
    }

    boolean isReady();

    default void bindTextChanges() {
        TextFieldUtils.bindTextChanges(this);
    }

    default boolean allFieldsFilled() {
        return TextFieldUtils.allFieldsFilled(this);
    }

    /** A view's text changed: the form is checked again (as a field's change does). */
    default void onInputChanged() {
        isReady();
    }

    public final class TextFieldUtils {
        /**
         * Each call adds fresh subscriptions without removing earlier ones, so binding twice
         * delivers every change twice; one call per form, with cleanup through the disposables.
         */
        public static void bindTextChanges(TextInputHolder obj) {
            EditText[] editTextArr = obj.getTexts();
            for (EditText next : editTextArr) {
                // Text fields and views get different consumers and error handlers; both subscribe
                // with no completion action and no subscription hook.
                io.reactivex.disposables.Disposable subscribe = ErrorLogger.textChanges(next)
                        .subscribe(new DispatchConsumer(obj, 1), ActionResultHandler.accountErrorLogger, io.reactivex.internal.functions.Functions.EMPTY_ACTION, io.reactivex.internal.functions.Functions.emptyConsumer());

                io.reactivex.disposables.CompositeDisposable disposables = obj.getDisposables();
                // getDisposables() is read again for each field and must not return null, or the
                // Kotlin check throws before anything is added.
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(disposables, "compositeDisposable");
                disposables.add(subscribe);
            }
            // With the default getViews this array is empty and the loop below does nothing.
            MultiAutoCompleteTextView[] views = obj.getViews();
            int length = views.length;
            int i = 0;
            while (i < length) {
                MultiAutoCompleteTextView next2 = views[i];
                i++;
                io.reactivex.disposables.Disposable subscribe2 = ErrorLogger.textChanges(next2).subscribe(
                        new UiConsumer(obj, 1),
                        LoggingConsumer.CASE_3,
                        io.reactivex.internal.functions.Functions.EMPTY_ACTION,
                        io.reactivex.internal.functions.Functions.emptyConsumer()
                );
                io.reactivex.disposables.CompositeDisposable compositeDisposable = obj.getDisposables();
                kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(compositeDisposable, "compositeDisposable");
                compositeDisposable.add(subscribe2);
            }
        }

        // True only when every text field and every view is empty.
        public static boolean allFieldsFilled(TextInputHolder obj) {
            EditText[] texts = obj.getTexts();
            ArrayList<Boolean> textsEmpty = new ArrayList<>(texts.length);
            for (EditText text : texts) {
                textsEmpty.add(Boolean.valueOf(text.getText().length() == 0));
            }
            MultiAutoCompleteTextView[] views = obj.getViews();
            ArrayList<Boolean> viewsEmpty = new ArrayList<>(views.length);
            for (MultiAutoCompleteTextView view : views) {
                viewsEmpty.add(Boolean.valueOf(view.getText().length() == 0));
            }
            List combined = kotlin.collections.CollectionsKt.plus(textsEmpty, viewsEmpty);
            // Example: fields holding "a" and nothing give [false, true], which contains FALSE, so
            // the result is false; a holder with no fields at all returns true.
            return !combined.contains(Boolean.FALSE);
        }

        public static MultiAutoCompleteTextView[] defaultViews(TextInputHolder obj) {
            return new MultiAutoCompleteTextView[0];
        }
    }
}
