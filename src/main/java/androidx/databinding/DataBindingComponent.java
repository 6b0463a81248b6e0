package androidx.databinding;

/**
 * The binding runtime is compiled against this interface but does not ship it; the app has no
 * binding adapters that need a component.
 */
public interface DataBindingComponent {
}
