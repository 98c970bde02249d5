// Replaces the per-app generated androidx.databinding.DataBindingComponent: the app's binding adapters are all static, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
