/*
 * Feeds a grid one two-state button per item, taking each button's text and selected flag from the
 * item and giving every button the same row height and text row count. When a button's selection
 * changes, the new state is written back to the item before the optional listener hears of it. Its
 * getView works the same way as ButtonAdapter's. The extra count given to the constructor is
 * stored alongside the other settings.
 */
package app.grid.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cynerix.aoyouframework.widget.dimorphism_button.DimorphismButton;

import java.util.List;

import core.BasePresenter;

public class PagedButtonAdapter extends BaseAdapter {
    private List items;
    private Context context;
    private int rowHeight;
    private int extraCount;
    private SelectionListener listener;
    private int rowNum;

    /**
     * Every element of items must implement SelectableItem; rowNum is given to each button through
     * setTxtRowNum.
     */
    public PagedButtonAdapter(List items, int rowHeight, SelectionListener listener, int rowNum, int extraCount, Context context) {
        this.items = items;
        this.rowHeight = rowHeight;
        this.context = context;
        this.listener = listener;
        this.rowNum = rowNum;
        this.extraCount = extraCount;
    }

    @Override
    public SelectableItem getItem(int position) {return (SelectableItem) items.get(position);}

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        new BasePresenter(this.context);
        DimorphismButton dimorphismButton = new DimorphismButton(this.context);
        SelectableItem item = (SelectableItem) this.items.get(position);
        dimorphismButton.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.rowHeight));
        dimorphismButton.setText(item.getDisplayText());
        dimorphismButton.setTxtRowNum(this.rowNum);
        dimorphismButton.setId(position);
        dimorphismButton.setIsSelected(item.isSelected());
        dimorphismButton.setEvent(new DimorphismButton.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(boolean selected, int position) {
                ((SelectableItem) PagedButtonAdapter.this.items.get(position)).setIsSelected(selected);
                if (PagedButtonAdapter.this.listener != null) {
                    PagedButtonAdapter.this.listener.onItemSelected(selected, (SelectableItem) PagedButtonAdapter.this.items.get(position), position);
                }
            }
        });
        return dimorphismButton;
    }
}
