package session

// Prefixes the given order id with the id of the current session.
fun SessionManager.currentIdWith(orderId: String) = "${current.id}$orderId"
