/*
 * Declares an internal class built from a domain string, kept as no property.
 */
package app.wallet.ui

internal class ApiDomainHolder(domain: String)
