/*
 * Binds each FlightTicketVo of the shared list into a flight_ticket_item row, reusing recycled
 * rows and looking up the three text views on every bind.
 */
package airticket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cynerix.android.R;

import java.util.List;

/**
 * Grid of special-price flights on the air ticket channel: route, date and price of each
 * FlightTicketVo. The list is held by reference; the activity calls notifyDataSetChanged.
 */
public class FlightTicketAdapter extends BaseAdapter {
    private Context context;
    private List flights;

    public FlightTicketAdapter(Context context, List flights) {
        this.context = context;
        this.flights = flights;
    }

    @Override
    public int getCount() {
        return flights == null ? 0 : flights.size();
    }

    @Override
    public Object getItem(int position) {
        return flights.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when there is none to recycle; a recycled row keeps its views and
        // just gets new text.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.flight_ticket_item, null);
        }
        FlightTicketVo vo = (FlightTicketVo) getItem(position);
        TextView route = (TextView) convertView.findViewById(R.id.flight_ticket_route);
        TextView date = (TextView) convertView.findViewById(R.id.flight_ticket_date);
        TextView price = (TextView) convertView.findViewById(R.id.flight_ticket_price);
        // tripType 2 joins the cities with ⇌ and any other value with →. For example, departure
        // Beijing, arrival Shanghai and tripType 2 give "Beijing ⇌ Shanghai".
        String arrow = vo.getTripType() == 2 ? " ⇌ " : " → ";
        route.setText(vo.getDepartCityName() + arrow + vo.getArriveCityName());
        date.setText(vo.getDepartDate());
        // The price string is shown as sent, only prefixed with ¥, so "680" reads ¥680.
        price.setText("¥" + vo.getPrice());
        return convertView;
    }
}
