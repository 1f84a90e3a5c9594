// Stand-in for androidx.databinding's runtime (databinding-runtime is not served by the registry).
// The data-binding compiler generates this interface with a getter per instance binding adapter;
// the tree's bindings use no instance adapters, so it has no members.
package androidx.databinding;

public interface DataBindingComponent {
}
