// Stand-in for the support library's page listener under its obfuscated name
// (android.support.v4.view.by). It hands the real ViewPager's page events on to the short
// names the app implements: a(int) page selected, a(int, float, int) scrolled, b(int) state.
package android.support.v4.view;

public interface by extends ViewPager.OnPageChangeListener {
    void a(int position);

    void a(int position, float offset, int offsetPixels);

    void b(int state);

    @Override
    default void onPageSelected(int position) {
        a(position);
    }

    @Override
    default void onPageScrolled(int position, float offset, int offsetPixels) {
        a(position, offset, offsetPixels);
    }

    @Override
    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
