// Stand-in for androidx.databinding.DataBindingComponent, the data-binding runtime (not served by any registry here).
package androidx.databinding;

public interface DataBindingComponent {
}
