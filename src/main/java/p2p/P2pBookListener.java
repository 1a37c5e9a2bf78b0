/*
 * Callback that receives the ContactElement chosen from the contact book.
 */
package p2p;

import com.melsavia.bankpocztowy.transfer.blik.p2p.book.ContactElement;

public interface P2pBookListener {
    void onBookItemSelected(ContactElement contactElement);
}
