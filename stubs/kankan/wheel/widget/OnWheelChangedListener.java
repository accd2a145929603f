// Stand-in for android-wheel (kankan.wheel): not served by any registry; only the members this app
// calls.
package kankan.wheel.widget;

public interface OnWheelChangedListener {
    /** Called when the current item of the wheel changes. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
