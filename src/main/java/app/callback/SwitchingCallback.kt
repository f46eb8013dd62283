/*
 * Routes server replies, permission answers, progress steps, event encoding and Google Play
 * services task results back to the screen, fragment or helper object it was built with. Each
 * callback casts the stored target to the type that its kind implies, so a target of the wrong
 * type fails with a ClassCastException only when the callback fires. For most response kinds the
 * work is posted to the owning activity's UI thread through a runnable. Some kinds first parse the
 * JSON body here and fill the screen's own list. The other kinds forward the raw status, message
 * and body to shared runnable classes, together with a numeric code.
 */
package app.callback

import android.view.View
import C.o0_2
import com.google.android.datatransport.Transformer
import android.util.Log
import androidx.lifecycle.a0
import actions.ActivityHost as AuthDocsHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.recaptcha.RecaptchaTasksClient
import dispatch.ResultRunnable
import j5.I_2
import j5.J_2
import telrano.ir.bidarz.BidarzApplication
import telrano.ir.bidarz.activities.ActivityAffiliateTabs
import telrano.ir.bidarz.activities.ActivityAuthenticationDocs
import telrano.ir.bidarz.activities.ActivityAuthenticationVideo
import telrano.ir.bidarz.activities.ActivityClubDetails
import telrano.ir.bidarz.activities.ActivityClubMain
import telrano.ir.bidarz.activities.ActivityFinancialAccounts
import telrano.ir.bidarz.activities.ActivityFinancialCompensations
import telrano.ir.bidarz.activities.ActivityFinancialDepositWithIdHistory
import telrano.ir.bidarz.activities.ActivityFinancialTabs
import telrano.ir.bidarz.activities.ActivityMainTabs
import telrano.ir.bidarz.activities.ActivityNotifications
import telrano.ir.bidarz.activities.ActivityProfileSessions
import telrano.ir.bidarz.activities.ActivityProfileUsername
import telrano.ir.bidarz.activities.ActivitySettingsAuthentication
import telrano.ir.bidarz.activities.ActivitySettingsGoogle
import telrano.ir.bidarz.activities.ActivitySettingsTabs
import telrano.ir.bidarz.activities.ActivitySupportContact
import telrano.ir.bidarz.activities.ActivitySupportMessages
import telrano.ir.bidarz.activities.ActivityTradeVIPRobotAdd
import telrano.ir.bidarz.activities.ActivityWalletHelp
import telrano.ir.bidarz.activities.ActivityWalletTransactionDetails
import models.BankAccount
import models.ClubCategory
import models.ClubDetailsItem
import models.Compensation
import app.network.ResponseCallback
import org.json.JSONObject
import progress.StepListener
import tasks.StepRunnable
import app.callbacks.AffiliateTabsFragment
import app.callbacks.AffiliateStatsFragment as AffiliateTabsFragment2
import app.callbacks.BooleanCallback
import app.callback.ItemBinder as CallbackAdapter
import app.callbacks.ClubDetailsTask
import app.callbacks.ClubUpdateTask
import app.callbacks.CompensationsRunnable
import app.callbacks.DispatchRunnable
import app.callbacks.FinancialAccountsRunnable
import app.callbacks.FinancialTabsFragment
import app.callbacks.MarketListFragment
import app.callbacks.NotificationsFragment
import app.callbacks.OrdersFragment
import app.callbacks.ResponseTask
import app.callbacks.ResponseTask2
import app.callbacks.ResponseTask3
import app.callbacks.SecuritySettingsFragment
import actions.ActivityHost as SettingsAuthHelper
import app.callbacks.SettingsTabsFragment
import app.callbacks.ShowMessageRunnable
import app.callbacks.TradeListFragment

// One callback object for many screens; [kind] selects which [target] it serves.
class SwitchingCallback(
    val target: Any?,
    val kind: Int
) :
    ResponseCallback,
    Transformer<Any, Any>,
    StepListener,
    OnSuccessListener<Any>,
    OnCompleteListener<Any>,
    BooleanCallback {

    /**
     * Dispatches one server reply by kind. When isSuccess is false, the request itself failed.
     * When it is true, a status of "error" means the server rejected the request, and the message
     * goes out through DispatchRunnable. Kinds 5 to 8 and 19 parse the body here. Any kind not
     * listed, including values below 5, falls to the else branch and must carry a
     * SettingsTabsFragment target.
     */
    override fun onResponse(status: String?, message: String?, json: String?, isSuccess: Boolean) {
        when (kind) {
            5 -> {
                val details: ActivityClubDetails = target as ActivityClubDetails
                // Kind 5 fills the club details screen from results.category, results.user.score
                // and the results.offers array.
                if (isSuccess) {
                    // The literal comes first in the comparison, so a null status counts as not an
                    // error and leads into parsing.
                    if ("error" == status) {
                        // Each screen gets its own DispatchRunnable code (1 here, and 2, 5, 6 and
                        // 27 below). In this case the parsing block is skipped entirely.
                        details.runOnUiThread(DispatchRunnable(1, details, message))
                    } else {
                        try {
                            // A missing key or malformed JSON jumps to the catch below. Offers
                            // added before the failure stay in the list.
                            val results = JSONObject(json).getJSONObject("results")
                            val offers = results.getJSONArray("offers")
                            val category = results.getJSONObject("category")
                            details.title = category.getString("title")
                            details.details = category.getString("description")
                            details.score = results.getJSONObject("user").getDouble("score")
                            val length = offers.length()
                            for (i in 0 until length) {
                                val offer = offers.getJSONObject(i)
                                // Offers are appended to the screen's existing items. Nothing
                                // clears the list here, so a second successful reply adds to the
                                // first.
                                val list = details.items
                                val id = offer.getString("id")
                                val title = offer.getString("title")
                                val score: Double = offer.getDouble("score")
                                val receive = offer.getString("receive")
                                val summary = offer.getString("summary")
                                val description = offer.getString("description")
                                val hint = offer.getString("hint")
                                val image = offer.getString("image")
                                list.add(ClubDetailsItem(id, title, score, receive, summary, description, hint, image))
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                } else {
                    // Code 0 runs only when the request failed. Code 1 below runs after every
                    // outcome, including an error status or a parse failure.
                    details.runOnUiThread(ClubDetailsTask(details, 0))
                }
                // The title, details, score and items are written before this runnable is queued,
                // so it sees them.
                details.runOnUiThread(ClubDetailsTask(details, 1))
                return
            }
            // Kind 6 fills the club main screen from results.user.score and the results.categories
            // array, building each ClubCategory field by field.
            6 -> {
                val main: ActivityClubMain = target as ActivityClubMain
                if (isSuccess) {
                    if ("error" == status) {
                        main.runOnUiThread(DispatchRunnable(2, main, message))
                    } else {
                        try {
                            val results = JSONObject(json).getJSONObject("results")
                            val categories = results.getJSONArray("categories")
                            main.score = results.getJSONObject("user").getDouble("score")
                            val length = categories.length()
                            for (i in 0 until length) {
                                val item = categories.getJSONObject(i)
                                val list = main.items
                                val id = item.getString("id")
                                val title = item.getString("title")
                                val summary = item.getString("summary")
                                val description = item.getString("description")
                                val image = item.getString("image")
                                // action is read with getInt, so a value that is not numeric
                                // throws and stops the loop at this category.
                                val action: Int = item.getInt("action")
                                val category = ClubCategory()
                                category.id = id
                                category.title = title
                                category.summary = summary
                                category.description = description
                                category.image = image
                                category.action = action
                                list.add(category)
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                } else {
                    // Same pattern as kind 5: code 0 only on request failure, then code 1 in every
                    // case.
                    main.runOnUiThread(ClubUpdateTask(main, 0))
                }
                main.runOnUiThread(ClubUpdateTask(main, 1))
                return
            }
            // Kind 7 loads the user's bank accounts. Here results is a top-level array, unlike
            // kinds 5 and 6, where it is an object.
            7 -> {
                val activity: ActivityFinancialAccounts = target as ActivityFinancialAccounts
                if (isSuccess) {
                    if ("error" == status) {
                        activity.runOnUiThread(DispatchRunnable(5, activity, message))
                    } else {
                        try {
                            val results = JSONObject(json).getJSONArray("results")
                            val length = results.length()
                            for (i in 0 until length) {
                                val item = results.getJSONObject(i)
                                // Backslashes are stripped from the image string, so an escaped
                                // value such as a\/b.png becomes a/b.png.
                                val image = item.getString("img").replace("\\", "")
                                val list = activity.accounts
                                // The numeric id is stored as text: 42 becomes "42".
                                val id = item.getInt("id").toString()
                                val bankTitle = item.getString("bankTitle")
                                val fullName = item.getString("fullName")
                                val accountNumber = item.getString("accountNumber")
                                val cardNumber = item.getString("cardNumber")
                                val shaba = item.getString("shaba")
                                // Only a status of exactly 1 marks the account active. Values such
                                // as 0 or 2 leave it inactive.
                                val active: Boolean = item.getInt("status") == 1
                                list.add(
                                    BankAccount(
                                        id, image, image, bankTitle, fullName, accountNumber, cardNumber, shaba, active
                                    )
                                )
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                } else {
                    // Code 0 only on request failure. Code 1 follows on every path.
                    activity.runOnUiThread(FinancialAccountsRunnable(activity, 0))
                }
                activity.runOnUiThread(FinancialAccountsRunnable(activity, 1))
                return
            }
            // Kind 8 loads compensation records into the screen's list. As with kinds 5 to 7,
            // entries are appended and nothing is cleared.
            8 -> {
                val activity: ActivityFinancialCompensations = target as ActivityFinancialCompensations
                if (isSuccess) {
                    if ("error" == status) {
                        activity.runOnUiThread(DispatchRunnable(6, activity, message))
                    } else {
                        try {
                            val results = JSONObject(json).getJSONArray("results")
                            val length = results.length()
                            for (i in 0 until length) {
                                val item = results.getJSONObject(i)
                                // The reference id comes from the nested paymentDetails object
                                // when present, otherwise from a top-level key, otherwise it is
                                // empty. If paymentDetails exists but lacks the key, getString
                                // throws and the catch ends the loop.
                                val bankReferenceId = if (item.has("paymentDetails")) {
                                    item.getJSONObject("paymentDetails").getString("bankReferenceId")
                                } else if (item.has("bankReferenceId")) {
                                    item.getString("bankReferenceId")
                                } else {
                                    ""
                                }
                                val list = activity.compensations
                                val id = item.getInt("id").toString()
                                // Thousands separators are removed before parsing, so "1,250,000"
                                // becomes 1250000.0. Any other non-numeric text throws
                                // NumberFormatException.
                                val amount: Double = item.getString("amount").replace(",", "").toDouble()
                                // Date and time are joined by one space: date "d" and time "t"
                                // give "d t".
                                val dateTime = item.getString("date") + " " + item.getString("time")
                                val type: Int = 7
                                val dbStatus = item.getInt("dbStatus")
                                // Maps dbStatus 1 to 3 and 2 to 4. Every other value, including 0
                                // or negatives, maps to 5.
                                val statusCode: Int = if (dbStatus != 1) (if (dbStatus != 2) 5 else 4) else 3
                                val tracingCode = item.getString("tracingCode")
                                val source: Int = 2
                                // The whole item is kept as JSON text next to the parsed fields.
                                val raw = item.toString()
                                list.add(
                                    Compensation(
                                        id, amount, dateTime, type, statusCode, tracingCode, bankReferenceId, "", source, raw
                                    )
                                )
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }
                } else {
                    // Code 0 only on request failure. Code 1 after every outcome.
                    activity.runOnUiThread(CompensationsRunnable(activity, 0))
                }
                activity.runOnUiThread(CompensationsRunnable(activity, 1))
                return
            }
            // Kinds 9 to 16 do no parsing here. Status, message and, for ResponseTask3, the body
            // are handed to a shared runnable, and its last argument selects the handling.
            // ResponseTask2 receives no body.
            9 -> {
                val activity = target as ActivityFinancialDepositWithIdHistory
                activity.runOnUiThread(ResponseTask3(activity, isSuccess, status, message, json, 5))
                return
            }
            10 -> {
                val activity = target as ActivityProfileSessions
                activity.runOnUiThread(ResponseTask3(activity, isSuccess, status, message, json, 15))
                return
            }
            11 -> {
                val activity = target as ActivityProfileUsername
                activity.runOnUiThread(ResponseTask2(activity, isSuccess, status, message, 8))
                return
            }
            12 -> {
                val activity = target as ActivitySettingsGoogle
                activity.runOnUiThread(ResponseTask3(activity, isSuccess, status, message, json, 17))
                return
            }
            13 -> {
                val activity = target as ActivitySupportContact
                activity.runOnUiThread(ResponseTask3(activity, isSuccess, status, message, json, 18))
                return
            }
            14 -> {
                val activity = target as ActivityTradeVIPRobotAdd
                activity.runOnUiThread(ResponseTask2(activity, isSuccess, status, message, 12))
                return
            }
            15 -> {
                val activity = target as ActivityWalletHelp
                // ResultRunnable receives only the body and the success flag. Status and message
                // are not passed on for this screen.
                activity.runOnUiThread(ResultRunnable(2, activity, json, isSuccess))
                return
            }
            16 -> {
                val activity = target as ActivityWalletTransactionDetails
                activity.runOnUiThread(ResponseTask3(activity, isSuccess, status, message, json, 26))
                return
            }
            // Fragment kinds first look up the host activity. getActivity returns null once the
            // fragment is detached, and then the reply is dropped without any UI update. The cast
            // throws if the fragment is hosted by a different activity type.
            17 -> {
                val fragment = target as AffiliateTabsFragment
                val tabs = fragment.getActivity() as ActivityAffiliateTabs?
                fragment.activity = tabs
                if (tabs != null) {
                    tabs.runOnUiThread(ResponseTask3(fragment, isSuccess, status, message, json, 27))
                }
                return
            }
            // Same as kind 17, with the other affiliate fragment type and code 28.
            18 -> {
                val fragment = target as AffiliateTabsFragment2
                val tabs = fragment.getActivity() as ActivityAffiliateTabs?
                fragment.activity = tabs
                if (tabs != null) {
                    tabs.runOnUiThread(ResponseTask3(fragment, isSuccess, status, message, json, 28))
                }
                return
            }
            // Kind 19 loads the service's own bank accounts from results.bidarzBankAccounts into
            // the fragment and refreshes its views itself, without a shared runnable.
            19 -> {
                val fragment = target as FinancialTabsFragment
                val tabs = fragment.getActivity() as ActivityFinancialTabs?
                fragment.activity = tabs
                if (tabs != null) {
                    if (isSuccess) {
                        if ("error" == status) {
                            tabs.runOnUiThread(DispatchRunnable(27, fragment, message))
                        } else {
                            // Unlike kinds 5 to 8, the list is cleared first, so each successful
                            // reply replaces the previous accounts.
                            fragment.items.clear()
                            try {
                                val accounts = JSONObject(json).getJSONObject("results")
                                    .getJSONArray("bidarzBankAccounts")
                                val length = accounts.length()
                                for (i in 0 until length) {
                                    val item = accounts.getJSONObject(i)
                                    // The image string is used as received, with no backslash
                                    // stripping, and the title comes from bankTitleFa rather than
                                    // bankTitle.
                                    val image = item.getString("img")
                                    val list = fragment.items
                                    val id = item.getInt("id").toString()
                                    val bankTitle = item.getString("bankTitleFa")
                                    val fullName = item.getString("fullName")
                                    val accountNumber = item.getString("accountNumber")
                                    val cardNumber = item.getString("cardNumber")
                                    val shaba = item.getString("shaba")
                                    // Every returned account is marked active, because this list
                                    // has no status field to read.
                                    val active: Boolean = true
                                    list.add(
                                        BankAccount(
                                            id, image, image, bankTitle, fullName, accountNumber, cardNumber, shaba, active
                                        )
                                    )
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }
                            // Runs after parsing. contentContainer is hidden in every case. The
                            // empty view shows only when the list ended with no entries, which
                            // also happens when parsing failed at the first item.
                            tabs.runOnUiThread {
                                fragment.adapter.notifyDataSetChanged()
                                fragment.contentContainer.visibility = View.GONE
                                if (fragment.items.size > 0) {
                                    fragment.emptyContainer.visibility = View.GONE
                                } else {
                                    fragment.emptyContainer.visibility = View.VISIBLE
                                }
                            }
                        }
                    } else {
                        // A failed request shows a message through code 2. The list and views are
                        // left as they were.
                        tabs.runOnUiThread(ShowMessageRunnable(fragment, 2))
                    }
                }
                return
            }
            // Kinds 20 to 22 share ActivityMainTabs as host and pass codes 0, 1 and 2. This
            // fragment stores the host in hostActivity, while the other two use activity.
            20 -> {
                val fragment = target as MarketListFragment
                val tabs = fragment.getActivity() as ActivityMainTabs?
                fragment.hostActivity = tabs
                if (tabs != null) {
                    tabs.runOnUiThread(ResponseTask(fragment, json, isSuccess, status, message, 0))
                }
                return
            }
            21 -> {
                val fragment = target as OrdersFragment
                val tabs = fragment.getActivity() as ActivityMainTabs?
                fragment.activity = tabs
                if (tabs != null) {
                    tabs.runOnUiThread(ResponseTask(fragment, json, isSuccess, status, message, 1))
                }
                return
            }
            22 -> {
                val fragment = target as TradeListFragment
                val tabs = fragment.getActivity() as ActivityMainTabs?
                fragment.activity = tabs
                if (tabs != null) {
                    tabs.runOnUiThread(ResponseTask(fragment, json, isSuccess, status, message, 2))
                }
                return
            }
            23 -> {
                val fragment = target as NotificationsFragment
                val notifications = fragment.getActivity() as ActivityNotifications?
                fragment.activity = notifications
                if (notifications != null) {
                    // The arguments come in a different order from kinds 20 to 22 (flag, status,
                    // message, body), which matches the other ResponseTask constructor.
                    notifications.runOnUiThread(ResponseTask(fragment, isSuccess, status, message, json, 5))
                }
                return
            }
            24 -> {
                // Kind 24 and the else branch both expect an ActivitySettingsTabs host and differ
                // only in fragment type and code (19 or 20).
                val fragment = target as SecuritySettingsFragment
                val tabs = fragment.getActivity() as ActivitySettingsTabs?
                fragment.activity = tabs
                if (tabs != null) {
                    tabs.runOnUiThread(ResponseTask2(fragment, isSuccess, status, message, 19))
                }
                return
            }
            else -> {
                // Reached for every kind not matched above. Any target that is not a
                // SettingsTabsFragment throws here.
                val fragment = target as SettingsTabsFragment
                val tabs = fragment.getActivity() as ActivitySettingsTabs?
                fragment.activity = tabs
                if (tabs != null) {
                    tabs.runOnUiThread(ResponseTask2(fragment, isSuccess, status, message, 20))
                }
                return
            }
        }
    }

    /**
     * Encodes an event for the transport layer. The value must be an I_2; J_2.b.b0 turns it into a
     * string, and that string's UTF-8 bytes are returned. The same debug line is logged on every
     * call.
     */
    override fun apply(value: Any): Any {
        val event = value as I_2
        val encoded: String = J_2.b.b0(event)
        Log.d("EventGDTLogger", "Session Event Type: SESSION_START")
        return encoded.toByteArray(Charsets.UTF_8)
    }

    /**
     * Closes the target when the task finishes, whatever its outcome (success, failure or
     * cancellation). Task is never inspected, so the target must be an o0_2.
     */
    override fun onComplete(task: Task<Any>) {
        (target as o0_2).close()
    }

    /**
     * Stores the reCAPTCHA tasks client on the application object. Before this runs, the field
     * keeps its previous value.
     */
    override fun onSuccess(result: Any) {
        val client = result as RecaptchaTasksClient
        val activity: BidarzApplication = target as BidarzApplication

        activity.recaptchaClient = client
    }

    /**
     * Handles a yes/no permission answer. Kind 1 targets the documents screen and any other kind
     * the video screen. A false answer does nothing. A true answer requests camera access, passing
     * CallbackAdapter code 3 for documents and 4 for video.
     */
    override fun onResult(isAllowed: Boolean) {
        when (kind) {
            1 -> {
                val activity: ActivityAuthenticationDocs = target as ActivityAuthenticationDocs
                if (isAllowed) {
                    activity.requestCameraAccess(CallbackAdapter(3))
                }
            }
            else -> {
                val activity: ActivityAuthenticationVideo = target as ActivityAuthenticationVideo
                if (isAllowed) {
                    activity.requestCameraAccess(CallbackAdapter(4))
                }
            }
        }
    }

    /**
     * Passes a progress step to the UI thread of the activity that owns the target. Kind 27 uses
     * a0's d field, and kind 28 and the else branch use the helper's activity field. StepRunnable
     * gets codes 7, 4 and 6 respectively. Each cast throws if the owner is not the expected
     * activity type.
     */
    override fun onStep(step: Int) {
        when (this.kind) {
            27 -> {
                val handler: a0 = this.target as a0
                val runnable = StepRunnable(handler, step, 7)
                (handler.d as ActivitySupportMessages).runOnUiThread(runnable)
            }
            28 -> {
                val helper: AuthDocsHelper = this.target as AuthDocsHelper
                val runnable = StepRunnable(helper, step, 4)
                (helper.activity as ActivityAuthenticationDocs).runOnUiThread(runnable)
            }
            else -> {
                val helper: SettingsAuthHelper = this.target as SettingsAuthHelper
                val runnable = StepRunnable(helper, step, 6)
                (helper.activity as ActivitySettingsAuthentication).runOnUiThread(runnable)
            }
        }
    }
}
