package price;

import com.cynerix.android.network.HomeViewModel;

/**
 * Asks the view model for a group product's price calendar; the result arrives through
 * HomeViewModel.getGroupProductDetailPriceCalendarList().
 */
public class PriceCalendarController {

    /**
     * @param productType kept for the caller's signature; the calendar request is by product id
     *                    only.
     */
    public void loadCalendar(HomeViewModel viewModel, int productId, int productType) {
        if (viewModel == null) {
            return;
        }
        viewModel.getGroupProductDetailPriceCalendar(String.valueOf(productId));
    }
}
