// Generated form of the BR class that the data binding compiler writes into the app for its base adapters library
// (no served artifact holds it): the catch-all binding id, read by ActivityAddByLanBindingImpl.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
