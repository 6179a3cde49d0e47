// Stands in for the BR class that the data binding compiler generates for its base adapters library: the catch-all binding id.
package androidx.databinding.library.baseAdapters;

public class BR {
    public static final int _all = 0;
}
