/*
 * Supplies a grid with one two-state button per item of a raw list, each button showing the item's
 * text and selected flag. When a button's selection changes, the item's flag is written first and
 * the optional listener is told after, so the list itself holds the current selection.
 */
package app.grid.select;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.cynerix.aoyouframework.widget.dimorphism_button.DimorphismButton;

import java.util.List;

public class ButtonAdapter extends BaseAdapter {

    private List items;
    private Context context;
    private int rowHeight;
    private SelectionListener listener;
    private int rowNum;

    /**
     * Every element of items must implement SelectableItem, since each read casts it; rowHeight is
     * the fixed pixel height of every cell and rowNum is handed to each button's setTxtRowNum.
     */
    public ButtonAdapter(List items, int rowHeight, SelectionListener listener,int rowNum, Context context) {
        this.items = items;
        this.rowHeight = rowHeight;
        this.context = context;
        this.listener = listener;
        this.rowNum=rowNum;
    }

    @Override
    public SelectableItem getItem(int position) {return (SelectableItem) items.get(position);}

    @Override
    public int getCount() {return items.size();}

    @Override
    public long getItemId(int position) {return position;}

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new button is built on every call; the passed-in view is not reused.
        DimorphismButton gridItem = new DimorphismButton(context);
        gridItem.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight));

        SelectableItem item = (SelectableItem) items.get(position);
        gridItem.setText(item.getDisplayText());
        gridItem.setTxtRowNum(rowNum);
        gridItem.setId(position);
        gridItem.setIsSelected(item.isSelected());

        gridItem.setEvent(new DimorphismButton.OnSelectChangeListener() {
            @Override
            public void onSelectChanged(boolean selected, int position) {
                ((SelectableItem) items.get(position)).setIsSelected(selected);
                if (listener != null) {
                    listener.onItemSelected(selected, (SelectableItem) items.get(position), position);
                }
            }
        });

        return gridItem;
    }
}
