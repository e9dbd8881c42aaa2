package androidx.databinding;

/**
 * The app's binding component (the data-binding compiler would generate it); it provides no
 * binding adapters.
 */
public interface DataBindingComponent {
}
