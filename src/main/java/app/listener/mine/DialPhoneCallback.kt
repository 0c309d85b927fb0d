/*
 * Dial action for the contact dialog: it starts an ACTION_DIAL intent for the stored number, or
 * posts a failure toast when no app can handle it.
 */
package app.listener.mine

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.quaretro.day.ui.mine.MineFragment
import n.i.a.a.ToastRunnable
import n.i.a.a.ToastUtil
import n.o.a.b.ContactDialog

class DialPhoneCallback(
    val mineFragment: MineFragment,
    val phoneNumber: String
) : ContactDialog.Callback {
    override fun dialPhone() {
        val intent = Intent(Intent.ACTION_DIAL)
        intent.data = Uri.parse("tel:"+phoneNumber)
        // resolveActivity returns null when nothing handles tel: URIs, and starting the intent
        // then would throw ActivityNotFoundException.
        if (intent.resolveActivity(mineFragment.requireActivity().packageManager) != null){
            mineFragment.startActivity(intent)
        } else {
            // Show the toast on the main thread
            ToastUtil.handler.post(ToastRunnable("无法拨打电话", Toast.LENGTH_SHORT))
        }
    }
}
