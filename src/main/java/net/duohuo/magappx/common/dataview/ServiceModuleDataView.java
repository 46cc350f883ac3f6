/*
 * Shows a service block from one JSON object: a clickable background image and, when
 * is_open_button is true, a row of up to four icon-and-title buttons. Each click opens its URL
 * through UrlScheme. The constructor inflates view_service_module once. bindView refills the same
 * views on every bind, and the ViewBinding class fills the fields.
 */
package net.duohuo.magappx.common.dataview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.garvavia.tongling.R;

import net.duohuo.core.dataview.DataView;
import net.duohuo.core.fresco.FrescoImageView;
import net.duohuo.core.util.IUtil;
import net.duohuo.core.util.SafeJsonUtil;
import net.duohuo.magappx.UrlScheme;

public class ServiceModuleDataView extends DataView<JSONObject> {

    /**
     * bindView expects this group to hold at least four ViewGroup children. Each child has an
     * image view at index 0 and a text view at index 1.
     */
    @BindView(com.haodanku.sdk.R.id.layout)
    ViewGroup layoutV;
    @BindView(R.id.bg)
    FrescoImageView bgV;


    public ServiceModuleDataView(Context context) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_service_module, null);
        setView(view);
    }

    @Override
    public void bindView(JSONObject jsonObject) {
        bgV.loadView(SafeJsonUtil.getString(jsonObject,"background_src"));
        // Height keeps the image aspect ratio at full display width, e.g. width 1080 with a
        // 300x750 image gives 1080*300/750 = 432. Integer division truncates the result. Without
        // an image width the layout's height stays.
        int bgWidth = SafeJsonUtil.getInteger(jsonObject,"background_src_width");
        if (bgWidth > 0) {
            bgV.getLayoutParams().height = (IUtil.getDisplayWidth() *SafeJsonUtil.getInteger(jsonObject,"background_src_height"))/bgWidth;
        }
        // The jump_url is read when the click happens, from the object bound at that time.
        bgV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UrlScheme.toUrl(getContext(),SafeJsonUtil.getString(jsonObject,"jump_url"));
            }
        });
        boolean isOpenButton = SafeJsonUtil.getBoolean(jsonObject, "is_open_button");
        if (isOpenButton) {
            layoutV.setVisibility(View.VISIBLE);
            JSONArray items = SafeJsonUtil.getJSONArray(jsonObject, "items");

            // Always walks exactly four slots. For example, 2 items fill slots 0 and 1 and hide
            // slots 2 and 3, while any item past the fourth is not shown.
            for (int i = 0; i < 4; i++) {
                ViewGroup v = (ViewGroup) layoutV.getChildAt(i);
                if (i < items.size()) {
                    v.setVisibility(View.VISIBLE);
                    JSONObject jo = SafeJsonUtil.getJSONObjectFromArray(items, i);
                    FrescoImageView iconV =(FrescoImageView)((ViewGroup) v).getChildAt(0);
                    TextView titleV =(TextView)((ViewGroup) v).getChildAt(1);
                    iconV.loadView(SafeJsonUtil.getString(jo,"pic"));
                    titleV.setText(SafeJsonUtil.getString(jo,"title"));
                    // Each listener captures that iteration's jo, so each slot opens its own link.
                    v.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UrlScheme.toUrl(getContext(),SafeJsonUtil.getString(jo,"link"));
                        }
                    });
                } else {
                    // INVISIBLE keeps the slot's space, so the shown buttons keep their positions
                    // in the row.
                    v.setVisibility(View.INVISIBLE);
                }

            }

        } else {
            // GONE takes the whole button row out of the layout, not just out of sight.
            layoutV.setVisibility(View.GONE);
        }

    }
}
