package androidx.databinding;

/**
 * The data binding compiler's component interface. No layout of this app uses binding adapters
 * that need instance methods, so it declares none.
 */
public interface DataBindingComponent {
}
