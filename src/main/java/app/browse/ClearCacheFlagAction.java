/*
 * Zero-argument callback that, when invoked, records Boolean.FALSE under its key in
 * ContentRepository.loadingKeys and returns Unit.
 */
package app.browse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClearCacheFlagAction extends Lambda implements Function0 {
   public final String key;

   public ClearCacheFlagAction(String key) {
      super(0);
      this.key = key;
   }

   @Override
   public Object invoke() {
      ContentRepository.loadingKeys.put(this.key, Boolean.FALSE);
      return Unit.INSTANCE;
   }
}
