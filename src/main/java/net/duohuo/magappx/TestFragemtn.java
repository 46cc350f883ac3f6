/*
 * Tab fragment that inflates test_ffffffff and fills its list with 100 placeholder rows. Each row
 * is an item_chat_msg layout with no data bound to it.
 */
package net.duohuo.magappx;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.garvavia.tongling.R;

import net.duohuo.magappx.main.indextab.TabFragment;

public class TestFragemtn extends TabFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null root means the view is not attached here and the layout's root params are not
        // resolved against container.
        return inflater.inflate(R.layout.test_ffffffff,null);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView() is the view returned by onCreateView, so it is non-null by this point.
        ListView listView = getView().findViewById(R.id.list);
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 100;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {

                // Every row reports the same id, 0.
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                LayoutInflater.from(getContext()).inflate(R.layout.item_chat_msg,null);
                // convertView is never reused, so each call inflates a new row.
                return LayoutInflater.from(getContext()).inflate(R.layout.item_chat_msg,null);
            }




        });
    }
}
