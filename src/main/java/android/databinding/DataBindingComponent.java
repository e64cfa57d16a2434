package android.databinding;

/**
 * The component that data binding hands to every binding. This app has no binding adapters that
 * need an instance, so it has no methods.
 */
public interface DataBindingComponent {
}
