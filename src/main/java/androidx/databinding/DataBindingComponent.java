package androidx.databinding;

/**
 * What the data-binding compiler would generate: the component that carries instance binding
 * adapters. The app's binding adapters are static, so it declares none.
 */
public interface DataBindingComponent {
}
