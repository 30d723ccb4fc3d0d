package app.browse;

public final class MarkNotLoadedAction extends de.h_2 implements ce.a_2 {
    public final String key;

    public MarkNotLoadedAction(String str) {
        super(0);
        this.key = str;
    }

    @Override
    public Object invoke() {
        // Stores FALSE for the key instead of removing the entry.
        ContentRepository.loadingKeys.put(key, Boolean.FALSE);
        return rd.n_2.a;
    }
}
