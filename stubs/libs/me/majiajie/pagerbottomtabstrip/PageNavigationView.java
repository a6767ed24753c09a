// Stand-in for the PagerBottomTabStrip library (not served by the registries here): only the members the app calls.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

/**
 * A strip of tabs. {@link #custom()} starts a builder that takes the app's own tab views;
 * {@code build()} lays them out in a row (each an equal share of the width) or, after
 * {@code enableVerticalLayout()}, in a scrolling column, and returns their controller.
 */
public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context) {
        this(context, null);
    }

    public PageNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomBuilder custom() {
        return new CustomBuilder();
    }

    /** Collects custom tab views. */
    public class CustomBuilder {
        private final List<BaseTabItem> items = new ArrayList<>();
        private boolean vertical;

        CustomBuilder() {
        }

        public CustomBuilder addItem(BaseTabItem item) {
            items.add(item);
            return this;
        }

        public CustomBuilder enableVerticalLayout() {
            vertical = true;
            return this;
        }

        /** Replaces the strip's content with the collected tabs; the first one is selected. */
        public NavigationController build() {
            removeAllViews();
            LinearLayout strip = new LinearLayout(getContext());
            strip.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
            for (BaseTabItem item : items) {
                if (item.getParent() instanceof ViewGroup) {
                    ((ViewGroup) item.getParent()).removeView(item);
                }
                LinearLayout.LayoutParams lp;
                if (vertical) {
                    ViewGroup.LayoutParams own = item.getLayoutParams();
                    int height = own != null ? own.height : LinearLayout.LayoutParams.WRAP_CONTENT;
                    lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
                } else {
                    lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f);
                }
                strip.addView(item, lp);
            }
            if (vertical) {
                ScrollView scroll = new ScrollView(getContext());
                scroll.addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            } else {
                addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            return new NavigationController(new ArrayList<>(items));
        }
    }
}
