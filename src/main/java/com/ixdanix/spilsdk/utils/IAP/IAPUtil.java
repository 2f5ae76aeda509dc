package com.ixdanix.spilsdk.utils.IAP;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.ixdanix.spilsdk.SpilSdk;
import com.ixdanix.spilsdk.config.spil.SpilConfigManager;
import com.ixdanix.spilsdk.events.Event;
import com.ixdanix.spilsdk.events.EventManager;
import com.ixdanix.spilsdk.events.internal.IAPEvent;
import com.ixdanix.spilsdk.utils.IAP.google.IabHelper;
import com.ixdanix.spilsdk.utils.IAP.google.IabResult;
import com.ixdanix.spilsdk.utils.IAP.google.Inventory;
import com.ixdanix.spilsdk.utils.IAP.google.Purchase;
import com.ixdanix.spilsdk.utils.IAP.google.SkuDetails;
import com.ixdanix.spilsdk.utils.logging.LoggingUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class that regroup IAP operations.
 * 
 */
public class IAPUtil {
	/**
	 * Google IAP object.
	 */
	public static IabHelper mHelper;
	
	/**
	 * Event data waiting for a local price, keyed by SKU. All events for one SKU share a list
	 * until a query for that SKU returns. Access is guarded by synchronizing on this map.
	 */
	private static final HashMap<String, List<HashMap<String, String>>> queuedIAPPurchasedSkus = new HashMap<String, List<HashMap<String, String>>>();
	
	/**
	 * Each event is sent once under one of three names. It becomes iapPurchasedNoToken when the
	 * token is missing or empty, and iapPurchasedDuplicate when the recent IAP events already hold
	 * the same skuId, transactionId and token. Otherwise it is sent as is. Static synchronization
	 * keeps the check-and-record atomic for all callers.
	 */
	private static synchronized void checkAndSendIAPEvent(Event iapEvent, Context iapContext){
		String skuString = iapEvent.getCustomDataAsString("skuId");
		String transactionId = iapEvent.getCustomDataAsString("transactionId");
		String token = null;
		
		if(iapEvent.customData.has("token")){
			token = iapEvent.getCustomDataAsString("token");
		}
		
		if(token == null || token.equals("")){
			LoggingUtil.w("IAP Purchased is missing the token! Canceling sending the original event! Sending a NO TOKEN event!");
			iapEvent.setName("iapPurchasedNoToken");
			SpilSdk.getInstance(iapContext).trackEvent(iapEvent, null);
		}else{
			ArrayList<Event> list = EventManager.getInstance(iapContext).getRecentIAPEvents().list;
			
			//Check if such an IAP purchase was already sent. To prevent duplicates.
			boolean found = false;
			for (int i = 0; i < list.size(); i++) {
				if(skuString.equals(list.get(i).getCustomDataAsString("skuId"))
						&& transactionId.equals(list.get(i).getCustomDataAsString("transactionId"))
						&& list.get(i).customData.has("token") 
						&& token.equals(list.get(i).getCustomDataAsString("token"))
						){
					LoggingUtil.w("IAP Purchased event already sent! Removing duplicate! Creating duplicate event for tracking!");
					found = true;
					break;
				}
			}
			if(!found){
				// The event is recorded before it is sent, so a later identical event is caught as
				// a duplicate.
				EventManager.getInstance(iapContext).getRecentIAPEvents().add(iapEvent);
				SpilSdk.getInstance(iapContext).trackEvent(iapEvent, null);
			}else{
				iapEvent.setName("iapPurchasedDuplicate");
				SpilSdk.getInstance(iapContext).trackEvent(iapEvent, null);
			}
		}
	}
	
	public static void initIAP(Context c){
		String key = SpilConfigManager.getInstance(c).getGoogleServices().getIAPKey();
		// With a missing or empty key the helper is not created. Later purchase events are then
		// sent without local prices.
		if(key != null && key.length() > 0){
			//Google IAP
			mHelper = new IabHelper(c, key);
	
			// Start setup. This is asynchronous and the specified listener will be called once setup completes.
			mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
				// The result is only logged. The helper stays assigned even when setup fails.
				public void onIabSetupFinished(IabResult result){
					if (!result.isSuccess())
						LoggingUtil.d("SpilSDK-IAP: Problem setting up In-app Billing: " + result);
					else
						LoggingUtil.d("SpilSDK-IAP: In-app Billing is fully set up!");
				}
			});
		}else{
			LoggingUtil.e("Could not initialise Google in-app purchases library. If you're using Google in-app purchases please make sure that you fill in the googleIAPKey in the defaultGameConfig.json");
		}
	}
	
	/**
	 * Method that processes the IAP Purchased event. It fetches the IAP prices from Google Play IAP library and the attaches it to an IAP event. 
	 * @param context : (Context) Required for Google Play IAP library and for sending the final event to the server.
	 * @param iapEvent : (Event) The IAP purchased event.
	 * @param skuString : (String) The value of skuId from the event.
	 */
	public static void processIAPPurchaseEvent(final Context context, final Event iapEvent, final String skuString){
		LoggingUtil.d("iappurchased detected, retrieving price and currency for SKU \"" + skuString + "\"");
		
			HashMap<String,String> iapPurchasedEventData = new HashMap<String, String>();
			for(Map.Entry<String, JsonElement> entry : iapEvent.customData.entrySet()) {
				// Each custom-data value is flattened to a string before queuing, so the queued
				// copy does not depend on the event object.
				iapPurchasedEventData.put(entry.getKey(), entry.getValue().getAsString());
			}
			
			try{
				//Check that we have a skuString as it is key for our conversion
				//Check that IAP helper is correctly initialized
				if(mHelper != null && skuString != null){
					//Keep the event data aside until the local price for its SKU is known
					synchronized (queuedIAPPurchasedSkus) {
						List<HashMap<String, String>> iapPurchasedEventsPerSkuList = queuedIAPPurchasedSkus.get(skuString);
						if(iapPurchasedEventsPerSkuList == null){
							iapPurchasedEventsPerSkuList = new ArrayList<HashMap<String,String>>();
						}
						iapPurchasedEventsPerSkuList.add(iapPurchasedEventData);
						queuedIAPPurchasedSkus.put(skuString, iapPurchasedEventsPerSkuList);
					}
					
			    	final IabHelper.QueryInventoryFinishedListener queryFinishedListener = new IabHelper.QueryInventoryFinishedListener() {
			    	    @Override
			    	    public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
			    	    	try{
				                // Is it a failure?
				                if (result.isFailure()) {
				                	// On failure nothing is removed from the queue, so these
				                	// events are not sent now.
				                	LoggingUtil.d("SpilSDK-IAPFragment: queryAvailableProducts onQueryInventoryFinished FAILED");
				                }else{
				                	LoggingUtil.d("SpilSDK-IAPFragment: queryAvailableProducts onQueryInventoryFinished SUCCESS");

					            List<SkuDetails> iapDetailsList = inventory.getAllProducts();
					            //Google query per SKU returns only one element. We send a warning to the developer in case something went wrong.
					            if(iapDetailsList.size()>1){
					            	LoggingUtil.e("SpilSDK-IAPFragment: Google IAP query by SKU returned more than one product, this is not supposed to happen and may cause bugs! Please inform the Spil Games SpilSDK team.");
					            }
				                for (SkuDetails iap: iapDetailsList) {
				                	//Get back the queued event data for this SKU
				                	List<HashMap<String,String>> iapPurchasedEventList = null;
				                	synchronized (queuedIAPPurchasedSkus) {
				                		// Removing takes every queued event for this SKU at once,
				                		// so each is sent only once. A later query for the same
				                		// SKU finds nothing and sends nothing.
				                		iapPurchasedEventList = queuedIAPPurchasedSkus.remove(iap.getSku());
				                	}
				                	if(iapPurchasedEventList != null && iapPurchasedEventList.size() > 0){
				                		for (HashMap<String,String> queuedEventData : iapPurchasedEventList) {
				                			IAPEvent iapPurchased = new IAPEvent();
				                			iapPurchased.setIAPPurchasedEvent();
				                			if(queuedEventData != null && !queuedEventData.isEmpty()){
				                				for (Map.Entry<String, String> e : queuedEventData.entrySet()) {
				                					iapPurchased.addCustomData(e.getKey(), e.getValue());
				                				}
				                			}
				                			
				                			String iapPrice = iap.getPrice();
				                			if(iapPrice != null && iapPrice.length() > 0){
				                				//Clean the iapPrice from symbols
				                				String newIapPrice = "";
				                				// Only digits, '.' and ',' are kept, e.g. "US$
				                				// 1,234.56" becomes "1,234.56". The decimal
				                				// separator is left as the store formatted it.
				                				for (char c : iapPrice.toCharArray()) 
				                				    if (Character.isDigit(c) || c == '.' || c == ',') 
				                				    	newIapPrice += c; 
				                				iapPrice = newIapPrice;
				                			}
				                		
				                			
				                			iapPurchased.addCustomData("localPrice", iapPrice);
				                			iapPurchased.addCustomData("localCurrency", iap.getPriceCurrencyCode());
				                			
				                			Purchase purchased = inventory.getPurchase(iap.getSku());
				                			
				                			//Fill in the token if the event doesn't carry one
				                			if(!iapPurchased.customData.has("token") || iapPurchased.customData.get("token") == null || iapPurchased.customData.get("token").getAsString().equals("")){
				                    	    		if(purchased != null){
				                    	    			iapPurchased.addCustomData("token", purchased.getToken());
				                    	    		}else{
				                    	    			String transaction = iapPurchased.getCustomDataAsString("transactionId");
				                    	    			if(!transaction.startsWith("GPA.")){
			                            				iapPurchased.addCustomData("token", transaction);
			                            			}
				                    	    		}
				                    	    	}
				                        	checkAndSendIAPEvent(iapPurchased, context);
				                		}
				                	}
				                }
				                }

			    	        }catch(NullPointerException e){
			    	        	e.printStackTrace();
			    	        	LoggingUtil.w("One or more required values has a null value. Please verify that you send the correct IAP information!");
			    	        }
			    	    }
			    	};
				
				final ArrayList<String> additionalSkuList = new ArrayList<String>();
				additionalSkuList.add(skuString);
				((Activity)context).runOnUiThread(
		            new Runnable() 
		            {
		                public void run()
		                {
				            try {
					        	mHelper.queryInventoryAsync(true, additionalSkuList, null, queryFinishedListener);
				            } catch (IabHelper.IabAsyncInProgressException e) {
				            	LoggingUtil.d("SpilSDK IAP: Error: " + e.toString());
				            }
			            }
		            }
		       );
				
				}else{
					if(mHelper == null) LoggingUtil.e("SpilSDK could not retrieve localPrice and localCurrency because IAP was not initialised properly. If you're using Google in-app purchases then please make sure that you fill in the googleIAPKey in the defaultGameConfig.json");
					if(skuString == null) LoggingUtil.e("SpilSDK could not retrieve localPrice and localCurrency because SKU was null.");
					// Without a helper or SKU the event is sent at once, without localPrice or
					// localCurrency.
					checkAndSendIAPEvent(iapEvent, context);
				}
			} catch (NullPointerException e) {
				e.printStackTrace();
				LoggingUtil.w("One or more required values has a null value. Please verify that you send the correct IAP information!");
			}
	}
	
	/**
	 * Parses an IAP validation response and forwards the result to the IAP callbacks:
	 * iapValid with the items array as string when valid, iapInvalid with the reason otherwise.
	 */
	public static void processValidateIAP(Context context, String json) {
		try {
			JSONObject payload = new JSONObject(json);

			//MANDATORY field for SPIL
			boolean valid = payload.getBoolean("valid");
			
			String itemsString = null;		//This will remain null in case we don't get the items array
			if(payload.has("items")){
				itemsString = payload.getJSONArray("items").toString();
			}
			
			// Stays null when the payload has no "reason", and iapInvalid then receives null.
			String reason	= null;
			
			if(payload.has("reason")){
				reason = payload.getString("reason");
			}

			
			//Depending on the "valid" param we send the items or the reason
			if(valid){
				SpilSdk.getInstance(context).getIapCallbacks().iapValid(itemsString);
			}else{
				SpilSdk.getInstance(context).getIapCallbacks().iapInvalid(reason);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
