/*
 * Builds child views inside a parent from a JSON array, where each object's "_type" selects a
 * registered bean class and DataView. Each object is turned into that bean, attached, bound, and
 * tracked in mDataViews. The fragment's pause and resume are then passed on to every tracked view.
 * Callers clear the parent with removeAllViews before calling addView again.
 */
package net.duohuo.magappx.common.dataview;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.dataview.TypeBeanRegister;
import net.duohuo.core.util.SafeJsonUtil;

public class DataViewHelper {
    private DataView videoSlideColorDataView;
    private PicSlideColorDataView picSlideColorDataView;

    private List<DataView> mDataViews = new ArrayList<>();

    /**
     * Each tracked view gets onRemove before the parent drops its children. mDataViews itself is
     * only cleared by the next non-empty addView.
     */
    public void removeAllViews(ViewGroup parent) {
        for (DataView dataView : mDataViews) {
            dataView.onRemove();
        }
        parent.removeAllViews();
    }

    public void addView(ViewGroup parent, JSONArray datumList) {
        // A null or empty list returns before the clear, so the views from the previous call stay
        // tracked.
        if (datumList == null || datumList.size() == 0) return;
        mDataViews.clear();
        for (int i = 0, len = datumList.size(); i < len; i++) {
            JSONObject datum = SafeJsonUtil.getJSONObjectFromArray(datumList, i);
            String atype = datum.getString("_type");
            // The type lookup and the view build both use the same "_type" key, so an entry is
            // only shown if both are registered.
            Class tclass = TypeBeanRegister.instance().getType(atype);
            DataView dataView = (DataView) TypeBeanRegister.instance().buildView(parent.getContext(), atype);
            // Unknown types are skipped silently. A view built without a class is dropped.
            if (tclass == null || dataView == null) continue;
            // Round-trips through a JSON string to turn the generic object into the registered
            // bean class.
            Object item = JSON.parseObject(datum.toJSONString(), tclass);
            // The view is attached to the parent before setData, so binding happens on an attached
            // view.
            dataView.addToView(parent);
            dataView.setData(item);
            mDataViews.add(dataView);
        }
    }

    public PicSlideColorDataView getPicSlideColorDataView() {
        // Only the first tracked view is checked. If the pic slide view is second, this returns
        // null and the three onPicSlideColor methods do nothing.
        if (mDataViews.size() > 0 && mDataViews.get(0) instanceof PicSlideColorDataView) {
            return (PicSlideColorDataView) mDataViews.get(0);
        } else {
            return null;
        }
    }

    public void onPicSlideColorPause() {
        if (getPicSlideColorDataView() != null) {
            getPicSlideColorDataView().onFragmentPause();
        }
    }

    public void onPicSlideColorResume() {
        if (getPicSlideColorDataView() != null) {
            getPicSlideColorDataView().onFragmentResume();
        }
    }


    public void onPicSlideColorRemove() {
        if (getPicSlideColorDataView() != null) {
            getPicSlideColorDataView().onRemove();
        }
    }

    public void onFragmentPause() {
        for (DataView dataView : mDataViews) {
            dataView.onFragmentPause();
        }
    }

    public void onFragmentResume() {
        for (DataView dataView : mDataViews) {
            dataView.onFragmentResume();
        }
    }
}
