package lastcontacts

/** The names app.contacts.BlikLastContactsCache gives the contacts package's classes. */
typealias LastContactsRepository = contacts.LastContactsRepository
typealias LastTransferContact = contacts.LastTransferContact
