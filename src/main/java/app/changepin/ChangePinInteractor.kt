/*
 * Changes the PIN in two steps: an order carrying the encoded PIN is submitted first, then the
 * same kind of order is resubmitted as authorized together with the SMS code.
 */
package app.changepin

import authorization.AuthorizationRequest
import com.melsavia.bankpocztowy.settings.changePin.ChangePinData
import com.melsavia.bankpocztowy.settings.changePin.ChangePinOrder
import pin.Encryptor
import orders.OrderRepository

class ChangePinInteractor(
	private val orderRepository: OrderRepository,
	private val encrypt: Encryptor
) : ChangePinRepository {
	
	override fun submitChangePin(encodedPin: String) =
		orderRepository.submitOrder(ChangePinOrder(encodedPin))
	
	
	/**
	 * Rebuilds the order from data.encodedNewPin, links it to data.orderId and encrypts the SMS
	 * code after turning it into a char array.
	 */
	override fun confirmChangePin(data: ChangePinData, sms: String) =
		orderRepository.submitAuthorizedOrder(
			AuthorizationRequest(
				order = ChangePinOrder(data.encodedNewPin),
				orderId = data.orderId,
				encryptedSmsCode = encrypt(sms.toCharArray())
			)
		)
}
