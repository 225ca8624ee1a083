// Stand-in for androidx.databinding.DataBindingComponent, which the data binding compiler generates
// in a Gradle build. The app has no instance @BindingAdapter methods (its *BindingImpl classes only
// call static adapters), so the generated interface has no getters.
package androidx.databinding;

public interface DataBindingComponent {
}
