/*
 * The two account roles a user can hold: Buyer or Seller.
 */
package top.pritavel.freelancer.enums

enum class AccountType {
    Buyer, Seller
}
