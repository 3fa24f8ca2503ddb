package cn.waps;

/**
 * Stand-in for the Waps offer-wall SDK's points callback (an ad service that can't be had here).
 */
public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
