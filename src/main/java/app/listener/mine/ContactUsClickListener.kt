/*
 * On click, opens a contact dialog whose text ends with the given phone number, and hands dialing
 * to DialPhoneCallback with that same number.
 */
package app.listener.mine

import android.view.View
import com.quaretro.day.ui.mine.MineFragment
import n.o.a.b.ContactDialog

class ContactUsClickListener(
    val mineFragment: MineFragment,
    val phoneNumber: String
) : View.OnClickListener {
    override fun onClick(v: View?) {
        ContactDialog(mineFragment.requireActivity()).show("联系我们", "我们的客服工作时间为工作日：上午9时至下午6时，请尽量在此时间段联系我们。\n客服电话:" + phoneNumber, DialPhoneCallback(mineFragment, phoneNumber))
    }

}
