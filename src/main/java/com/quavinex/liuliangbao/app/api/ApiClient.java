/*
 * Sends the app's requests to the server through AQuery and puts the answers on screen. Each
 * public method builds a URL from AppConfig.APIURL and calls getAq to bind a fresh AQuery to the
 * given activity. It then sends an asynchronous request, and the callback parses the JSONObject
 * reply to show a toast, update views or start Main. Results are used only when the HTTP status is
 * 200, and JSON errors are printed and dropped. Callbacks read the activity, views and gift from
 * fields at response time, so a later call on the same instance overwrites what an earlier pending
 * callback will use.
 */
package com.quavinex.liuliangbao.app.api;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quavinex.liuliangbao.app.AppConfig;
import com.quavinex.liuliangbao.app.AppManager;
import com.quavinex.liuliangbao.app.adapter.GiftGridAdapter;
import com.quavinex.liuliangbao.app.bean.Gift;
import com.quavinex.liuliangbao.app.bean.User;
import com.quavinex.liuliangbao.app.tools.NetState;
import com.quavinex.liuliangbao.app.ui.GiftD;
import com.quavinex.liuliangbao.app.ui.Main;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
	
	/**
	 * Replaced by getAq on every request.
	 */
	private AQuery aq = null;
	/**
	 * Read inside callbacks for toasts, intents and GiftD casts, so it holds the activity of the
	 * most recent call.
	 */
	private Activity activity = null;
	/**
	 * Replaced by doRegister and doLogin; doLogin adds the point from the response before storing
	 * it.
	 */
	private User user = new User();
	private TextView pointTv = null;
	private TextView notice = null;
	private TextView giftDTitle;
	private GridView gridView = null;
	/**
	 * Set by getSingleGift and filled in place when its response arrives.
	 */
	private Gift gift;
	private List<Gift> giftList;
	
	
	/**
	 * Must run before aq.ajax in every method, because it both sets activity and creates the
	 * AQuery the request goes through.
	 */
	public void getAq(Activity activity){
		this.activity = activity;
		this.aq = new AQuery(activity);
	}
	/**
	*
	* @Title: doRegister
	* @Description: 用户注册
	* @param @param activity，注册成功后由此转向Main
	* @param @param user
	* @return void
	* @throws
	*/
	public void doRegister(Activity activity,User user){
		this.user = user;
		
		// Unlike the later methods, credentials go in the params map passed to ajax rather than in
		// the URL.
		String apiUrl = AppConfig.APIURL+"/index.php?/register/doRegister";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", this.user.getUserName());
		params.put("passWord", this.user.getPassWord());
		
		this.getAq(activity);
		this.aq.ajax(apiUrl, params, JSONObject.class, new AjaxCallback<JSONObject>(){
			@Override
			public void callback(String url,JSONObject rsp,AjaxStatus status){
				// Only HTTP 200 is handled; res_code "200" toasts res_data and opens Main, "401"
				// only toasts, and any other code does nothing.
				if(status.getCode() == 200){
					try {
						if(rsp.getString("res_code").equals("200")){
							
							//toast
							Toast.makeText(ApiClient.this.activity, rsp.getString("res_data"), Toast.LENGTH_SHORT).show();
							
							//转向Main
							Intent intent = new Intent(ApiClient.this.activity,Main.class);
							ApiClient.this.activity.startActivity(intent);
						}
						else if(rsp.getString("res_code").equals("401")){
							//注册失败
							
							//toast
							Toast.makeText(ApiClient.this.activity, rsp.getString("res_data"), Toast.LENGTH_SHORT).show();
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	*
	* @Title: doLogin
	* @Description: 用户登陆
	* @param @param activity，登陆成功后由此转向Main
	* @param @param user
	* @return void
	* @throws
	*/
	public void doLogin(Activity activity,User user){
		this.user = user;
		String apiUrl = AppConfig.APIURL + "/index.php?/login/doLogin";
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userName", this.user.getUserName());
		params.put("passWord", this.user.getPassWord());
		this.getAq(activity);
		this.aq.ajax(apiUrl, params, JSONObject.class, new AjaxCallback<JSONObject>(){
			
			@Override
			public void callback(String url, JSONObject rsp, AjaxStatus status) {
				if(status.getCode() == 200){
					try {
						if(rsp.getString("res_code").equals("200")){
							//当登陆成功后
							//toast
							Toast.makeText(ApiClient.this.activity, rsp.getString("res_data"), Toast.LENGTH_SHORT).show();
							
							//此处应该设置好已登陆用户
							ApiClient.this.user.setPoint(new Integer(rsp.getString("point")));
							new AppManager().setLoginUser(ApiClient.this.activity, ApiClient.this.user);
							
							//追转向Main
							Intent intent = new Intent(ApiClient.this.activity,Main.class);
							ApiClient.this.activity.startActivity(intent);
							
						}
						else if(rsp.getString("res_code").equals("401")){
							
							//toast
							Toast.makeText(ApiClient.this.activity, rsp.getString("res_data"), Toast.LENGTH_SHORT).show();
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	public void doToOtherBao(Activity activity,String otherName,int point){
		
	}
	
	/**
	*
	* @Title: doExchangeBao
	* @Description: 流量宝-积分兑换
	* @param @param activity
	* @param @param userName
	* @param @param point
	* @return void
	* @throws
	*/
	public void doExchangeBao(Activity activity,String platformType,String userName,int point){
		// Amounts of zero or less stop here with a toast and no request, e.g. point 0 or -5.
		if(point<=0){
			Toast.makeText(activity, "请输入正确的积分数！", Toast.LENGTH_SHORT).show();
			return;
		}
		// userName is URL-encoded, e.g. "a b" becomes "a%20b"; point is an int and is appended as
		// digits; platformType is not sent.
		String apiUrl = AppConfig.APIURL + "/index.php?/exchange/doExchangeBao"+
		                "?userName="+Uri.encode(userName)+"&point="+point;
		this.getAq(activity);
		this.aq.ajax(apiUrl, JSONObject.class, new AjaxCallback<JSONObject>(){
			
			@Override
			public void callback(String url, JSONObject rsp, AjaxStatus status) {
				if(status.getCode() == 200){
					//toast
					try {
						// res_data is shown whatever res_code says, and no stored balance is
						// changed.
						Toast.makeText(ApiClient.this.activity, rsp.getString("res_data"), Toast.LENGTH_SHORT).show();
					} catch (JSONException e) {
						e.printStackTrace();
					}
					
				}
			}
		});
	}
	
/**
*
* @Title: getPoint
* @Description: 获取流量宝个数
* @param @param activity
* @param @param pointTv，显示流量宝个数的控件
* @param @param userName，要获取流量宝的用户名
* @return void
* @throws
*/
	public void getPoint(Activity activity,TextView pointTv,String userName){
		this.activity = activity;
		this.pointTv = pointTv;
		// When isMobileConnected is false this only shows a toast; the request below is still
		// sent.
		if(!NetState.isMobileConnected(activity)){
			Toast.makeText(ApiClient.this.activity, "网络未连接,无法获取流量宝余额！", Toast.LENGTH_SHORT).show();
		}
		String apiUrl = AppConfig.APIURL + "/index.php?/exchange/getPoint"+
		                "?userName="+Uri.encode(userName);
		this.getAq(activity);
		this.aq.ajax(apiUrl, JSONObject.class, new AjaxCallback<JSONObject>(){
			
			@Override
			public void callback(String url, JSONObject rsp, AjaxStatus status) {
				if(status.getCode() == 200){
					try {
						// The same response value is shown as raw text and also parsed into an
						// Integer for AppManager.setPoint, so the label and the stored balance
						// match.
						ApiClient.this.pointTv.setText(rsp.getString("point"));
						new AppManager().setPoint(ApiClient.this.activity, new Integer(rsp.getString("point")));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	/**
	*
	* @Title: getGiftList
	* @Description: 获取礼品列表
	* @param @param activity
	* @param @param type，礼品类型
	* @param @param gridView,展示礼品的控件
	* @return void
	* @throws
	*/
	public void getGiftList(Activity activity,String type,GridView gridView){
		this.activity=activity;
		this.gridView=gridView;
		// As in getPoint, a false isMobileConnected only adds a toast and does not skip the
		// request.
		if(!NetState.isMobileConnected(activity))
			Toast.makeText(ApiClient.this.activity, "网络未连接,无法获取礼品列表！", Toast.LENGTH_SHORT).show();
		String apiUrl = AppConfig.APIURL + "/index.php?/gift/getGiftlist"+
                        "?type="+type;
		this.getAq(activity);
		this.aq.ajax(apiUrl, JSONObject.class, new AjaxCallback<JSONObject>(){
			
			@Override
			public void callback(String url,JSONObject rsp,AjaxStatus status){
				int res_code = status.getCode();
				try {
					if(res_code==200){
						// Entries are copied in array order; money and id arrive as strings and
						// are parsed with new Integer.
						JSONArray giftList = rsp.getJSONArray("list");
						List<Gift> gridData=new ArrayList<Gift>();
						// If any entry lacks title, money or id, the JSONException ends the loop
						// and no adapter is set, so the grid keeps what it showed before.
						for(int i=0;i<giftList.length();i++){
							JSONObject giftO = giftList.getJSONObject(i);
							Gift gift=new Gift();
							gift.setTitle(giftO.getString("title"));
							gift.setMoney(new Integer(giftO.getString("money")));
							gift.setId(new Integer(giftO.getString("id")));
							gridData.add(gift);
						}
						// A new adapter replaces the old one each time; an empty "list" array
						// gives an empty grid.
						ApiClient.this.gridView.setAdapter(new GiftGridAdapter(ApiClient.this.activity,gridData));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
                
			}
		});
	}
	
	/**
	*
	* @Title: getSingleGift
	* @Description: 获取单个礼品的详情
	* @param @param activity，GiftD
	* @param @param id，礼品的id
	* @param @param textview，礼品名字展示的控件
	* @return void
	* @throws
	*/
	public void getSingleGift(Activity activity,String id,TextView giftDTitle,Gift gift){
		this.activity=activity;
		this.giftDTitle=giftDTitle;
		this.gift=gift;
		if(!NetState.isMobileConnected(activity))
			Toast.makeText(ApiClient.this.activity, "网络未连接,无法获取礼品列表！", Toast.LENGTH_SHORT).show();
		String apiUrl = AppConfig.APIURL + "/index.php?/gift/getSingleGift"+
                "?id="+id;
		Log.i("ApiClient", apiUrl);
		this.getAq(activity);
		this.aq.ajax(apiUrl, JSONObject.class, new AjaxCallback<JSONObject>(){
			
			@Override
			public void callback(String url,JSONObject rsp,AjaxStatus status){
				if(status.getCode()==200){
					try {
						// The caller's Gift is updated in place, then its fields are copied into
						// GiftD's views; the casts require the activity passed in to be a GiftD.
						ApiClient.this.gift.setTitle(rsp.getString("title"));
						ApiClient.this.gift.setCondition(rsp.getString("condition"));
						ApiClient.this.gift.setNotice(rsp.getString("notice"));
						// getInt also accepts a numeric string, so "30" and 30 both give 30.
						ApiClient.this.gift.setMoney(rsp.getInt("money"));
						ApiClient.this.gift.setUpMoney(rsp.getInt("up_money"));
						((GiftD)ApiClient.this.activity).giftDTitle.setText(ApiClient.this.gift.getTitle());
						((GiftD)ApiClient.this.activity).tiaoJian.setText(ApiClient.this.gift.getCondition());
						((GiftD)ApiClient.this.activity).tiShi.setText(ApiClient.this.gift.getNotice());
						((GiftD)ApiClient.this.activity).xmoney=rsp.getInt("money");
						((GiftD)ApiClient.this.activity).xmoneyTv.setText("需流量宝："+ApiClient.this.gift.getMoney());
						((GiftD)ApiClient.this.activity).upMoney=rsp.getInt("up_money");
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});	
	}
	
	/**
	*
	* @Title: doExchangeGift
	* @Description: 兑换礼品
	* @param @param activity，GiftD
	* @param @param giftId,礼品id
	* @param @param userName
	* @return void
	* @throws
	*/
	public void doExchangeGift(Activity activity,String giftId,String userName){
		this.activity=activity;
		String apiUrl = AppConfig.APIURL + "/index.php?/exchange/doExchangeGift"+
                "?userName="+Uri.encode(userName)+"&giftId="+giftId;
		this.getAq(activity);
		this.aq.ajax(apiUrl, JSONObject.class, new AjaxCallback<JSONObject>(){
			
			@Override
			public void callback(String url,JSONObject rsp,AjaxStatus status){
				// With no braces this if governs the whole try block, so non-200 replies show
				// nothing.
				if(status.getCode()==200)
				try {
					// Here res_code is compared as an int, where login compares it as a string.
					if(rsp.getInt("res_code")==200){
						// The balance after the exchange comes from the response, e.g. point 40
						// shows "您当前流量宝个数为  40 个" and "剩流量宝：40" and saves 40 through
						// AppManager.setPoint.
						int point=rsp.getInt("point");
						((GiftD) ApiClient.this.activity).jfText.setText("您当前流量宝个数为  "+point+" 个");
						((GiftD) ApiClient.this.activity).smoneyTv.setText("剩流量宝："+point);
						new AppManager().setPoint(ApiClient.this.activity, point);
				    }
					// Shown for success and failure alike, after any balance update.
					Toast.makeText(ApiClient.this.activity, rsp.getString("res_data"), Toast.LENGTH_SHORT).show();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}
	
	/**
	*
	* @Title: getNotice
	* @Description: 获取公告栏的信息
	* @param @param activity
	* @param @param notice，公告栏
	* @return void
	* @throws
	*/
	public void getNotice(Activity activity,TextView notice){
		this.activity=activity;
		this.notice=notice;
		String apiUrl = AppConfig.APIURL + "/index.php?/notice/getNotice";
		this.getAq(activity);
		this.aq.ajax(apiUrl, JSONObject.class, new AjaxCallback<JSONObject>(){
			
			@Override
			public void callback(String url,JSONObject rsp,AjaxStatus status){
				if(status.getCode()==200){
					try {
						// The text is replaced only on HTTP 200 with a "notice" key; otherwise the
						// view keeps its old text.
						ApiClient.this.notice.setText(rsp.getString("notice"));
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}
	
	public void getUserData(){}
	

}
