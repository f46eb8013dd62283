/*
 * Declares the exchange's HTTP endpoints as a Retrofit interface. RetrofitClient builds a Retrofit
 * instance for a base URL and calls create on this type; each method then returns an unstarted
 * Call that the caller enqueues. Paths are relative, so one method reaches different servers
 * depending on which Retrofit created the proxy: p2p/updateRequest/ under the v4 client resolves
 * to the base URL plus api_v4/p2p/updateRequest/. Most endpoints take a ready-made JSON
 * RequestBody and return the raw response text as a String. That String return needs a scalars
 * converter on the creating Retrofit, while the file download returns a streamed ResponseBody
 * instead.
 */
package app.ads;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit supplies every implementation at runtime from the annotations alone. The verb, path and
 * parameter annotations of a method are therefore its whole contract, and editing any of them
 * changes the request that goes over the wire for every caller.
 */
public interface ExchangeApi {
  @POST("tickets/init/")
  Call<String> initTicket(@Body RequestBody data);

  @POST("financial/newWithdrawal/")
  Call<String> newWithdrawal(@Body RequestBody data);

  /**
   * The int becomes a query parameter, so page 2 gives
   * financial/wireTransfer/transactions/?pageNumber=2. The name here is pageNumber, while the
   * other paged endpoints below use page.
   */
  @GET("financial/wireTransfer/transactions/")
  Call<String> getWireTransfers(@Query("pageNumber") int pageNumber);

  @POST("p2p/newRequest/")
  Call<String> newP2pRequest(@Body RequestBody data);

  @POST("vipOrderManagement/deleteWorker/")
  Call<String> deleteVipWorker(@Body RequestBody data);

  @POST("dashboard/home/")
  Call<String> getDashboardHome(@Body RequestBody data);

  @POST("p2p/feedback/set/")
  Call<String> setP2pFeedback(@Body RequestBody data);

  @POST("profile/")
  Call<String> getProfile(@Body RequestBody data);

  /**
   * GET with no parameters and no trailing slash. Paths are appended exactly as written, so
   * favorites/list and favorites/list/ are different URLs to the server.
   */
  @GET("favorites/list")
  Call<String> getFavorites();

  /**
   * Query parameters follow declaration order. Retrofit leaves a null title out of the URL, but
   * both ints are always sent: title BTC, page 1 and exceptCanceled 1 give
   * orders/history?title=BTC&page=1&except_canceled=1.
   */
  @GET("orders/history")
  Call<String> getOrderHistory(
    @Query("title") String title, @Query("page") int page, @Query("except_canceled") int exceptCanceled);

  @POST("auth/googleAuthenticator/")
  Call<String> googleAuthenticator(@Body RequestBody data);

  @POST("auth/logout/")
  Call<String> logout(@Body RequestBody data);

  @POST("p2p/cancelProduct/")
  Call<String> cancelP2pProduct(@Body RequestBody data);

  @POST("authorization/updateProfile/")
  Call<String> updateAuthProfile(@Body RequestBody data);

  @POST("internalWallet/smallAssets/confirm/")
  Call<String> confirmSmallAssets(@Body RequestBody data);

  @GET("financial/wireTransfer/getBankAccounts/")
  Call<String> getWireTransferBankAccounts();

  @POST("chat/unpin/")
  Call<String> unpinChat(@Body RequestBody data);

  @POST("internalWallet/stakeHistory/")
  Call<String> getStakeHistory(@Body RequestBody data);

  @POST("authorization/requestUpdateEmail/")
  Call<String> requestUpdateEmail(@Body RequestBody data);

  @POST("authorization/v2/updateCellphone/")
  Call<String> updateCellphone(@Body RequestBody data);

  @POST("p2p/withdrawalConfirm/")
  Call<String> confirmP2pWithdrawal(@Body RequestBody data);

  @POST("otc/buy/newRequest/")
  Call<String> newOtcBuyRequest(@Body RequestBody data);

  @POST("internalWallet/smallAssets/change/")
  Call<String> changeSmallAssets(@Body RequestBody data);

  @POST("swap/status/")
  Call<String> getSwapStatus(@Body RequestBody data);

  @POST("p2p/getRequestState/")
  Call<String> getP2pRequestState(@Body RequestBody data);

  /**
   * The pair argument replaces {pair} in the path and is URL-encoded by Retrofit before it is
   * inserted.
   */
  @GET("markets/{pair}/init")
  Call<String> initMarket(@Path("pair") String pair);

  @POST("chat/block/")
  Call<String> blockChat(@Body RequestBody data);

  @POST("financial/addBalance/")
  Call<String> addBalance(@Body RequestBody data);

  @POST("bidgift/init/")
  Call<String> initBidgift(@Body RequestBody data);

  @POST("utilities/tracker/")
  Call<String> trackUtilities(@Body RequestBody data);

  /**
   * POSTs to the base URL plus orders, with no trailing slash, unlike most paths in this
   * interface.
   */
  @POST("orders")
  Call<String> createOrder(@Body RequestBody data);

  @POST("internalWallet/withdrawalConfirm/")
  Call<String> confirmWalletWithdrawal(@Body RequestBody data);

  @POST("suggestion/getInfo/")
  Call<String> getSuggestionInfo(@Body RequestBody data);

  @POST("otc/buy/resendToken/")
  Call<String> resendOtcBuyToken(@Body RequestBody data);

  /**
   * Removing a favourite uses GET, while adding one below uses POST, so the verb differs as well
   * as the last path segment. Neither request sends a JSON body.
   */
  @GET("favorites/{pair}/remove")
  Call<String> removeFavorite(@Path("pair") String pair);

  @POST("internalWallet/getWithdrawalFee/")
  Call<String> getWalletWithdrawalFee(@Body RequestBody data);

  @POST("internalWallet/getDepositAddress/")
  Call<String> getDepositAddress(@Body RequestBody data);

  @POST("coins/getCoin/")
  Call<String> getCoin(@Body RequestBody data);

  @POST("auth/hello/")
  Call<String> authHello(@Body RequestBody data);

  @POST("chat/search/")
  Call<String> searchChat(@Body RequestBody data);

  /**
   * Page number travels in the query string, for example orders/open?page=1, and GET sends no body
   * at all.
   */
  @GET("orders/open")
  Call<String> getOpenOrders(@Query("page") int page);

  @POST("dashboard/notifications/announcement/")
  Call<String> getAnnouncements(@Body RequestBody data);

  @POST("affiliate/logs/")
  Call<String> getAffiliateLogs(@Body RequestBody data);

  @POST("chat/all/")
  Call<String> getAllChats(@Body RequestBody data);

  @POST("auth/destroySessionById/")
  Call<String> destroySession(@Body RequestBody data);

  @POST("p2p/feedback/get/")
  Call<String> getP2pFeedback(@Body RequestBody data);

  @POST("internalWallet/getTransactionsList/")
  Call<String> getWalletTransactions(@Body RequestBody data);

  @POST("swap/rate/")
  Call<String> getSwapRate(@Body RequestBody data);

  /**
   * Takes no arguments, so any identification must come from headers added by the client's
   * interceptor rather than from a body.
   */
  @GET("financial/wireTransfer/init/")
  Call<String> initWireTransfer();

  @POST("auth/loginByGoogle/")
  Call<String> loginByGoogle(@Body RequestBody data);

  @POST("tickets/find/")
  Call<String> findTickets(@Body RequestBody data);

  @POST("bidgift/pay/")
  Call<String> payBidgift(@Body RequestBody data);

  @POST("p2p/getProduct/")
  Call<String> getP2pProduct(@Body RequestBody data);

  @POST("p2p/editProduct/")
  Call<String> editP2pProduct(@Body RequestBody data);

  @POST("otc/sell/newRequest/")
  Call<String> newOtcSellRequest(@Body RequestBody data);

  @POST("otc/buy/getRequest/")
  Call<String> getOtcBuyRequest(@Body RequestBody data);

  /**
   * RetrofitClient.forgetPassword reaches this through the v5 client, so the full path is the base
   * URL plus api_v5/auth/forgetPassword/.
   */
  @POST("auth/forgetPassword/")
  Call<String> forgetPasswordRequest(@Body RequestBody data);

  @POST("favorites/{pair}/add")
  Call<String> addFavorite(@Path("pair") String pair);

  @POST("p2p/getRequestStatus/")
  Call<String> getP2pRequestStatus(@Body RequestBody data);

  @POST("otc/sell/transfer/")
  Call<String> transferOtcSell(@Body RequestBody data);

  @POST("prizes/categories/")
  Call<String> getPrizeCategories(@Body RequestBody data);

  @POST("tickets/create/")
  Call<String> createTicket(@Body RequestBody data);

  @POST("internalWallet/stakeCancel/")
  Call<String> cancelStake(@Body RequestBody data);

  @POST("fastTrade/add/")
  Call<String> addFastTrade(@Body RequestBody data);

  @POST("p2p/init/")
  Call<String> initP2p(@Body RequestBody data);

  @POST("internalWallet/resendWithdrawalConfirmCode/")
  Call<String> resendWithdrawalCode(@Body RequestBody data);

  @POST("financial/offlineGetInfo/")
  Call<String> getOfflineInfo(@Body RequestBody data);

  @POST("financial/editBankAccount/")
  Call<String> editBankAccount(@Body RequestBody data);

  @POST("otc/buy/cancel/")
  Call<String> cancelOtcBuy(@Body RequestBody data);

  @POST("p2p/newProduct/")
  Call<String> newP2pProduct(@Body RequestBody data);

  @POST("vipOrderManagement/setTetherPrice/")
  Call<String> setTetherPrice(@Body RequestBody data);

  @POST("swap/submit/")
  Call<String> submitSwap(@Body RequestBody data);

  @POST("prizes/offers/")
  Call<String> getPrizeOffers(@Body RequestBody data);

  @POST("internalWallet/stakeAdd/")
  Call<String> addStake(@Body RequestBody data);

  @POST("chat/pin/")
  Call<String> pinChat(@Body RequestBody data);

  @POST("bidgift/cancel/")
  Call<String> cancelBidgift(@Body RequestBody data);

  @POST("auth/login/")
  Call<String> login(@Body RequestBody data);

  @POST("otc/buy/history/")
  Call<String> getOtcBuyHistory(@Body RequestBody data);

  @POST("internalWallet/getTransactionDetails/")
  Call<String> getWalletTransactionDetails(@Body RequestBody data);

  @POST("vipOrderManagement/addWorker/")
  Call<String> addVipWorker(@Body RequestBody data);

  @POST("bidgift/payConfirm/")
  Call<String> confirmBidgiftPayment(@Body RequestBody data);

  @POST("suggestion/submit/")
  Call<String> submitSuggestion(@Body RequestBody data);

  @POST("p2p/getBuyerBalance/")
  Call<String> getP2pBuyerBalance(@Body RequestBody data);

  @POST("financial/userWithdrawals/")
  Call<String> getUserWithdrawals(@Body RequestBody data);

  @POST("auth/init/")
  Call<String> initAuth(@Body RequestBody data);

  /**
   * POST with only a query parameter: the page goes into the URL, as in
   * prizes/transactions/?page=3, and Retrofit sends an empty request body.
   */
  @POST("prizes/transactions/")
  Call<String> getPrizeTransactions(@Query("page") int page);

  @POST("support/getContactInfo/")
  Call<String> getSupportContactInfo(@Body RequestBody data);

  @POST("financial/offline/")
  Call<String> createOfflinePayment(@Body RequestBody data);

  @POST("internalWallet/checkHash/")
  Call<String> checkWalletHash(@Body RequestBody data);

  @GET("markets/list")
  Call<String> getMarketsList();

  @Streaming
  @GET
  Call<ResponseBody> downloadFile(@Url String fileUrl);

  /**
   * The target comes entirely from the url argument: an absolute URL replaces the base, and a
   * relative one is resolved against it. This lets a caller reach a path that has no dedicated
   * method here.
   */
  @POST
  Call<String> postTo(@Url String url, @Body RequestBody data);

  @POST("auth/getCaptcha/")
  Call<String> getCaptcha(@Body RequestBody data);

  @POST("auth/register/")
  Call<String> register(@Body RequestBody data);

  @POST("authorization/v2/cellphoneVerify/")
  Call<String> verifyCellphone(@Body RequestBody data);

  @POST("otc/sell/getRequest/")
  Call<String> getOtcSellRequest(@Body RequestBody data);

  /**
   * Same shape as getPrizeTransactions: the page is in the query string and no JSON body is sent.
   */
  @POST("fastTrade/history/")
  Call<String> getFastTradeHistory(@Query("page") int page);

  @POST("tickets/faq/")
  Call<String> getTicketFaq(@Body RequestBody data);

  @POST("authorization/v2/basicInfo/")
  Call<String> getBasicInfo(@Body RequestBody data);

  @POST("financial/newBankAccount/")
  Call<String> newBankAccount(@Body RequestBody data);

  @POST("bidgift/history/")
  Call<String> getBidgiftHistory(@Body RequestBody data);

  @POST("internalWallet/withdrawal/")
  Call<String> withdrawFromWallet(@Body RequestBody data);

  @POST("financial/wireTransfer/create/")
  Call<String> createWireTransfer(@Body RequestBody data);

  /**
   * Multipart form: the three named parts carry credentials as form fields. The unnamed
   * MultipartBody.Part must already hold its own form field name and file name, because Retrofit
   * adds no Content-Disposition for an unnamed part.
   */
  @Multipart
  @POST("authorization/selfieVideo/")
  Call<String> uploadSelfieVideo(
    @Part("apikey") RequestBody apikey
    , @Part("accessToken") RequestBody accessToken
    , @Part("userId") RequestBody userId
    , @Part MultipartBody.Part selfieVideo);

  @POST("vipOrderManagement/getWorkers/")
  Call<String> getVipWorkers(@Body RequestBody data);

  /**
   * The order id is substituted into the path and the POST carries no body, so the id appears only
   * in the URL.
   */
  @POST("orders/{order_id}/cancel")
  Call<String> cancelOrder(@Path("order_id") String orderId);

  @GET("orders/closed")
  Call<String> getClosedOrders(@Query("page") int page);

  @POST("dashboard/notifications/news/")
  Call<String> getNews(@Body RequestBody data);

  @POST("financial/init/")
  Call<String> initFinancial(@Body RequestBody data);

  @POST("tickets/close/")
  Call<String> closeTicket(@Body RequestBody data);

  @POST("affiliate/invitation/")
  Call<String> getAffiliateInvitation(@Body RequestBody data);

  @POST("chat/unblock/")
  Call<String> unblockChat(@Body RequestBody data);

  @POST("auth/getActiveSession/")
  Call<String> getActiveSession(@Body RequestBody data);

  /**
   * Same part layout as uploadSelfieVideo; only the path differs, and the caller builds the file
   * part with its own field name.
   */
  @Multipart
  @POST("authorization/updateAvatar/")
  Call<String> uploadAvatar(
    @Part("apikey") RequestBody apikey
    , @Part("accessToken") RequestBody accessToken
    , @Part("userId") RequestBody userId
    , @Part MultipartBody.Part uploadedFile);

  @POST("p2p/getUserProducts/")
  Call<String> getP2pUserProducts(@Body RequestBody data);

  @POST("otc/sell/history/")
  Call<String> getOtcSellHistory(@Body RequestBody data);

  @POST("wheelOfLuck/getItems/")
  Call<String> getWheelItems(@Body RequestBody data);

  @POST("otc/buy/submitWallet/")
  Call<String> submitOtcBuyWallet(@Body RequestBody data);

  @POST("wizard/suggest/")
  Call<String> suggestWizard(@Body RequestBody data);

  /**
   * Identical form layout to uploadAvatar, posted to the selfie image path instead.
   */
  @Multipart
  @POST("authorization/selfiImage/")
  Call<String> uploadSelfieImage(
    @Part("apikey") RequestBody apikey
    , @Part("accessToken") RequestBody accessToken
    , @Part("userId") RequestBody userId
    , @Part MultipartBody.Part uploadedFile);

  @POST("fastTrade/stop/")
  Call<String> stopFastTrade(@Body RequestBody data);

  @POST("swap/init/")
  Call<String> initSwap(@Body RequestBody data);

  @POST("otc/sell/cancel/")
  Call<String> cancelOtcSell(@Body RequestBody data);

  @POST("p2p/getAllProducts/")
  Call<String> getAllP2pProducts(@Body RequestBody data);

  @POST("financial/bankAccounts/")
  Call<String> getBankAccounts(@Body RequestBody data);

  @POST("vipOrderManagement/playWorker/")
  Call<String> playVipWorker(@Body RequestBody data);

  @POST("vipOrderManagement/getWorkerOrders/")
  Call<String> getVipWorkerOrders(@Body RequestBody data);

  @POST("wheelOfLuck/run/")
  Call<String> runWheel(@Body RequestBody data);

  @POST("settings/changePassword/")
  Call<String> changePassword(@Body RequestBody data);

  @POST("p2p/getOrders/")
  Call<String> getP2pOrders(@Body RequestBody data);

  @POST("pnl/init/")
  Call<String> initPnl(@Body RequestBody data);

  @POST("chat/find/")
  Call<String> findChat(@Body RequestBody data);

  /**
   * RetrofitClient.updateP2pRequest sends its JSON here through the v4 client, unlike the other
   * p2p methods, which the shown helpers never create with a particular client.
   */
  @POST("p2p/updateRequest/")
  Call<String> updateP2pRequestState(@Body RequestBody data);

  @POST("dashboard/p2p/")
  Call<String> getP2pDashboard(@Body RequestBody data);

  @POST("internalWallet/stake/")
  Call<String> stake(@Body RequestBody data);

  /**
   * RetrofitClient.post always lands here through the v5 client, despite the helper's generic
   * name.
   */
  @POST("auth/verifyLogin/")
  Call<String> verifyLogin(@Body RequestBody data);

  @POST("bidgift/getPrice/")
  Call<String> getBidgiftPrice(@Body RequestBody data);

  @POST("vipOrderManagement/pauseWorker/")
  Call<String> pauseVipWorker(@Body RequestBody data);

  @POST("auth/updatePushToken/")
  Call<String> updatePushToken(@Body RequestBody data);

  /**
   * Resolves directly under whichever base URL created the proxy, so the v4 and v5 clients send it
   * to different paths.
   */
  @POST("init/")
  Call<String> init(@Body RequestBody data);

  @POST("vipOrderManagement/init/")
  Call<String> initVipOrder(@Body RequestBody data);

  @POST("dashboard/orders")
  Call<String> getDashboardOrders(@Body RequestBody data);

  /**
   * Page in the query string with an empty POST body, like the other history endpoints that take
   * only a page.
   */
  @POST("swap/history/")
  Call<String> getSwapHistory(@Query("page") int page);

  @POST("p2p/withdrawal/")
  Call<String> createP2pWithdrawal(@Body RequestBody data);

  @POST("authorization/verifyUpdateEmail/")
  Call<String> verifyUpdateEmail(@Body RequestBody data);

  @POST("chat/send/")
  Call<String> sendChat(@Body RequestBody data);

  @POST("p2p/getWithdrawalInfo/")
  Call<String> getP2pWithdrawalInfo(@Body RequestBody data);

  @POST("vipSupport/init/")
  Call<String> initVipSupport(@Body RequestBody data);

  @POST("authorization/v2/authStatus/")
  Call<String> getAuthStatus(@Body RequestBody data);

  /**
   * Parameterless GET; as with initWireTransfer, nothing in the request itself carries user data.
   */
  @GET("wizard/init/")
  Call<String> initWizard();

  @POST("otc/buy/safePay/")
  Call<String> payOtcBuySafe(@Body RequestBody data);

  @POST("financial/removeBankAccount/")
  Call<String> removeBankAccount(@Body RequestBody data);

  @POST("settings/toggleTwoFactor/")
  Call<String> toggleTwoFactor(@Body RequestBody data);

  @POST("checkUpdate/")
  Call<String> checkUpdate(@Body RequestBody data);

  @POST("internalWallet/getWithdrawalFeeAll/")
  Call<String> getAllWithdrawalFees(@Body RequestBody data);

  @POST("coins/getAll/")
  Call<String> getAllCoins(@Body RequestBody data);

  @POST("prizes/confirm/")
  Call<String> confirmPrize(@Body RequestBody data);

  @POST("dashboard/otc/")
  Call<String> getOtcDashboard(@Body RequestBody data);

  @POST("vipSupport/addRequest/")
  Call<String> addVipSupportRequest(@Body RequestBody data);

  @POST("tickets/all/")
  Call<String> getAllTickets(@Body RequestBody data);

  @POST("financial/userTransactions/")
  Call<String> getUserTransactions(@Body RequestBody data);

  @POST("financial/cancelWithdraw/")
  Call<String> cancelWithdraw(@Body RequestBody data);

  @POST("p2p/getBuyer/")
  Call<String> getP2pBuyer(@Body RequestBody data);

  @POST("financial/updateWithdrawal/")
  Call<String> updateWithdrawal(@Body RequestBody data);

  /**
   * Reached from RetrofitClient.resendLogin through the v5 client.
   */
  @POST("auth/loginResend/")
  Call<String> resendLoginCode(@Body RequestBody data);

  @POST("financial/getBalance/")
  Call<String> getBalance(@Body RequestBody data);

  @POST("settings/getAll/")
  Call<String> getSettings(@Body RequestBody data);

  @POST("p2p/payment/")
  Call<String> payP2p(@Body RequestBody data);

  @POST("settings/notifications/setChanges/")
  Call<String> setNotificationChanges(@Body RequestBody data);

  @POST("settings/notifications/getList/")
  Call<String> getNotificationList(@Body RequestBody data);

  @POST("fastTrade/init/")
  Call<String> initFastTrade(@Body RequestBody data);
}
