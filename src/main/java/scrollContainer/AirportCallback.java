/*
 * Callback for airports looked up by departure-city label: the depart airport, the arrive airport
 * and a raw List. Each default method passes its arguments unchanged to the next, in the order
 * onAirportsLoaded, onAirportSelected, onAirportsResolved, onAirportResult and onAirportPair. An
 * override receives calls made to itself or to any earlier method. An earlier override stops the
 * chain unless it calls on.
 */
package scrollContainer;

import com.cynerix.android.view.airticket.AirportBeanVo;

import java.util.List;

/**
 * 按出发城市标签查询机场的结果回调（ProductSearchApi.loadAirportsByLabelIds）：
 * 出发机场、到达机场和机票列表。
 * 各处实现用了不同的方法名，这里都声明为默认方法并依次转交，
 * 调用方只调 onAirportsLoaded，实现方覆写其中任意一个即可。
 */
public interface AirportCallback {

    default void onAirportsLoaded(AirportBeanVo departAirport, AirportBeanVo arriveAirport, List airports) {
        onAirportSelected(departAirport, arriveAirport, airports);
    }

    default void onAirportSelected(AirportBeanVo departAirport, AirportBeanVo arriveAirport, List airports) {
        onAirportsResolved(departAirport, arriveAirport, airports);
    }

    default void onAirportsResolved(AirportBeanVo departAirport, AirportBeanVo arriveAirport, List airports) {
        onAirportResult(departAirport, arriveAirport, airports);
    }

    default void onAirportResult(AirportBeanVo departAirport, AirportBeanVo arriveAirport, List airports) {
        onAirportPair(departAirport, arriveAirport, airports);
    }

    /**
     * End of the chain: with no override anywhere, the result is dropped.
     */
    default void onAirportPair(AirportBeanVo departAirport, AirportBeanVo arriveAirport, List airports) {
    }
}
