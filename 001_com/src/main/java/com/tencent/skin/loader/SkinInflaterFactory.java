/*
 * Creates each inflated view, through AppCompat's delegate first and then the platform classes by
 * name. It keeps the background, textColor and src attributes that refer to a color, drawable or
 * mipmap resource, and applies them through SkinManager. Kept views sit in lists keyed by owner:
 * currentOwner picks the list new views join, the fragment calls switch it and clear or drop
 * lists, and applySkin walks every list. Views made in code join the same lists through
 * dynamicAddSkinEnableView.
 */
package com.tencent.skin.loader;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.tencent.skin.entity.DynamicAttr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Inflater factory of a SkinActivity: creates each view through AppCompat, notes the attributes
 * that refer to a colour or drawable (background, textColor, src) and sets them from the current
 * skin. Views are kept per owner (the activity, or the fragment whose view is being created), so a
 * fragment's views are dropped with its view.
 */
public class SkinInflaterFactory implements LayoutInflater.Factory2 {
    /**
     * Key of the activity's list, which exists from construction and is never removed.
     */
    private static final int ACTIVITY_OWNER = 0;

    private final AppCompatActivity activity;
    private final Map<Integer, List<SkinItem>> items = new HashMap<>();
    /**
     * Owner whose list new views join. createFragmentView switches it, and the destroy calls for
     * that owner set it back to the activity.
     */
    private int currentOwner = ACTIVITY_OWNER;

    public SkinInflaterFactory(AppCompatActivity activity) {
        this.activity = activity;
        items.put(ACTIVITY_OWNER, new ArrayList<>());
    }

    @Nullable
    @Override
    public View onCreateView(@Nullable View parent, @NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        View view = activity.getDelegate().createView(parent, name, context, attrs);
        // If neither the delegate nor createPlatformView makes the view, null goes back to
        // LayoutInflater, which creates the view itself; that view's attributes are not kept.
        if (view == null) {
            view = createPlatformView(name, context, attrs);
        }
        if (view != null) {
            List<DynamicAttr> skinAttrs = new ArrayList<>();
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String attrName = attrs.getAttributeName(i);
                if (!isSkinAttr(attrName)) {
                    continue;
                }
                String value = attrs.getAttributeValue(i);
                // Only direct references count. In compiled layouts they read as "@" and the
                // decimal id, so "@123" gives id 123; theme references ("?...") and plain values
                // are skipped.
                if (value == null || !value.startsWith("@")) {
                    continue;
                }
                try {
                    // "@null" fails to parse and an unknown id makes getResourceTypeName throw;
                    // the catch skips both.
                    int resId = Integer.parseInt(value.substring(1));
                    String type = context.getResources().getResourceTypeName(resId);
                    if ("color".equals(type) || "drawable".equals(type) || "mipmap".equals(type)) {
                        skinAttrs.add(new DynamicAttr(attrName, resId));
                    }
                } catch (NumberFormatException | Resources.NotFoundException ignored) {
                    // a reference the skin cannot follow
                }
            }
            if (!skinAttrs.isEmpty()) {
                addItem(view, skinAttrs);
            }
        }
        return view;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull String name, @NonNull Context context, @NonNull AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }

    private View createPlatformView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            // A dotted name is a full class name and takes no prefix.
            if (name.indexOf('.') >= 0) {
                return inflater.createView(context, name, null, attrs);
            }
            // Bare names get "android.view." for these four and "android.widget." otherwise, with
            // "android.webkit." tried if that class is missing; for example, "WebView" ends as
            // android.webkit.WebView.
            String prefix = "View".equals(name) || "ViewStub".equals(name) || "SurfaceView".equals(name)
                    || "TextureView".equals(name) ? "android.view." : "android.widget.";
            try {
                return inflater.createView(context, name, prefix, attrs);
            } catch (ClassNotFoundException e) {
                return inflater.createView(context, name, "android.webkit.", attrs);
            }
        } catch (ClassNotFoundException | InflateException e) {
            return null;
        }
    }

    private static boolean isSkinAttr(String attrName) {
        return "background".equals(attrName) || "textColor".equals(attrName) || "src".equals(attrName);
    }

    private void addItem(View view, List<DynamicAttr> attrs) {
        SkinItem item = new SkinItem(view, attrs);
        // The owner's list is created if absent, so an item is never dropped.
        List<SkinItem> list = items.get(currentOwner);
        if (list == null) {
            list = new ArrayList<>();
            items.put(currentOwner, list);
        }
        list.add(item);
        // Under the default skin the inflated values stand. Otherwise the view is set from the
        // current skin at once, so views made after a switch match the rest.
        if (!SkinManager.getInstance().isDefaultSkin()) {
            item.apply();
        }
    }

    /** Takes a view made in code, with the attributes to follow. */
    public void dynamicAddSkinEnableView(View view, List<DynamicAttr> attrs) {
        addItem(view, attrs);
    }

    /** Sets every noted attribute from the current skin. */
    public void applySkin() {
        for (List<SkinItem> list : items.values()) {
            for (SkinItem item : list) {
                item.apply();
            }
        }
    }

    /**
     * Keeps an existing list, so calling this again for the same fragment loses nothing.
     */
    public void createFragment(int objectId) {
        if (!items.containsKey(objectId)) {
            items.put(objectId, new ArrayList<>());
        }
    }

    /** Views inflated from now on belong to this fragment. */
    public void createFragmentView(int objectId) {
        // Views from an earlier view of this fragment are gone, so the list is cleared rather than
        // added to.
        List<SkinItem> list = items.get(objectId);
        if (list != null) {
            list.clear();
        } else {
            items.put(objectId, new ArrayList<>());
        }
        currentOwner = objectId;
    }

    /**
     * Clears the views but keeps the key, so the fragment can make its view again.
     */
    public void destoryFragmentView(int objectId) {
        List<SkinItem> list = items.get(objectId);
        if (list != null) {
            list.clear();
        }
        if (currentOwner == objectId) {
            currentOwner = ACTIVITY_OWNER;
        }
    }

    public void destoryFragment(int objectId) {
        // The activity's list is never removed, even if asked.
        if (objectId != ACTIVITY_OWNER) {
            items.remove(objectId);
        }
        if (currentOwner == objectId) {
            currentOwner = ACTIVITY_OWNER;
        }
    }

    private static final class SkinItem {
        final View view;
        final List<DynamicAttr> attrs;

        SkinItem(View view, List<DynamicAttr> attrs) {
            this.view = view;
            this.attrs = attrs;
        }

        void apply() {
            SkinManager manager = SkinManager.getInstance();
            Resources res = view.getResources();
            for (DynamicAttr attr : attrs) {
                // The type is read from the view's own resources and picks the setter: a color
                // background goes to setBackgroundColor, and a drawable or mipmap background goes
                // to setBackground.
                String type = res.getResourceTypeName(attr.refResId);
                switch (attr.attrName) {
                    case "background":
                        if ("color".equals(type)) {
                            view.setBackgroundColor(manager.getColor(attr.refResId));
                        } else {
                            view.setBackground(manager.getDrawable(attr.refResId));
                        }
                        break;
                    case "textColor":
                        // A color state list keeps the per-state colours; views that are not
                        // TextViews are left alone.
                        if (view instanceof TextView) {
                            ((TextView) view).setTextColor(manager.getColorStateList(attr.refResId));
                        }
                        break;
                    case "src":
                        if (view instanceof ImageView) {
                            ((ImageView) view).setImageDrawable(manager.getDrawable(attr.refResId));
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
