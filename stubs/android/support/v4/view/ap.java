// Stand-in for the support library's pager adapter under its obfuscated name
// (android.support.v4.view.ap). It hands each call of the real ViewPager's PagerAdapter on to
// the short names the app overrides: a() count, a(View, Object) view-from-object,
// a(View, int) instantiate, a(View, int, Object) destroy.
package android.support.v4.view;

import android.view.View;

public abstract class ap extends PagerAdapter {
    public abstract int a();

    public abstract boolean a(View view, Object object);

    public abstract Object a(View container, int position);

    public abstract void a(View container, int position, Object object);

    @Override
    public int getCount() {
        return a();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return a(view, object);
    }

    @Override
    public Object instantiateItem(View container, int position) {
        return a(container, position);
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        a(container, position, object);
    }
}
