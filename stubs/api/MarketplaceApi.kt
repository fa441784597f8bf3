// Stand-in for the marketplace's API server (its backend can't be had here): a small working
// server on this machine that answers every call of the app's ApiInterface from the seed data in
// stubs/api/seed.json and from its own state. Logins check the password, registered users can log
// in, filters, sorts and paging are computed from each request, seen flags and account types are
// kept. Provider logins (auth-github, auth-google, auth-facebook) resolve an access token of the
// form "<prefix>_<login>", the form the Firebase Auth stand-in gives, to the user with that
// username or email, as the real API does through the provider.
package standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.time.LocalDate
import java.util.UUID

/**
 * Serves the app's HTTP calls from a mutable JSON state. start reloads seed.json into state and
 * clears both logs each time it runs, but binds the server only once, so later starts reset the
 * data without restarting it. Each request runs through answer under the object's lock: answer
 * merges the URL query and any form body into one map, strips the /callback/ prefix to get the
 * route name, logs it and hands both to route. route picks the reply by path and changes state for
 * registration, account types and seen flags, while any NoSuchElementException it raises, such as
 * for an unknown route or page, becomes a 404. result wraps each reply, turning data into a JSON
 * string as ApiResponse expects.
 */
object MarketplaceApi {
    private var server: HttpServer? = null
    lateinit var state: JsonObject
        private set

    /** The calls answered since the last start, by name: "login-check", "app-logout", ... */
    val calls = mutableListOf<String>()

    /** The addresses asked for since the last start, each with its query. */
    val urls = mutableListOf<String>()

    /** Starts the server on the base URL's host and port once; each call puts back the seed data. */
    @Synchronized
    fun start(baseUrl: String) {
        state = JsonParser.parseString(File("stubs/api/seed.json").readText()).asJsonObject
        calls.clear()
        urls.clear()
        if (server != null) return
        val uri = URI(baseUrl)
        server = HttpServer.create(InetSocketAddress(uri.host, uri.port), 0).apply {
            createContext("/") { exchange -> synchronized(this@MarketplaceApi) { answer(exchange) } }
            start()
        }
    }

    private fun answer(exchange: HttpExchange) {
        // A POST's form fields count as query fields
        val form = exchange.requestBody.readBytes().decodeToString()
        val query = "${exchange.requestURI.rawQuery ?: ""}&$form".split("&").filter { "=" in it }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }
        val path = exchange.requestURI.path.removePrefix("/callback/")
        calls.add(path)
        urls.add(exchange.requestURI.toString())
        val (code, body) = try {
            200 to route(path, query)
        } catch (e: NoSuchElementException) {
            404 to result("error", e.message, null)
        }
        val bytes = body.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json")
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(path: String, q: Map<String, String>): JsonObject = when (path) {
        "login-settings" -> ok(state["settings"])
        "login-check" -> users().firstOrNull {
            it.str("email").equals(q["email"], true) && it.str("password") == q["password"]
        }?.let { ok(userJson(it)) } ?: error("These credentials do not match our records.")
        "auth-github", "auth-google", "auth-facebook" -> {
            val login = q["access_token"].orEmpty().substringAfter("_")
            users().firstOrNull { it.str("username") == login || it.str("email").equals(login, true) }
                ?.let { ok(userJson(it)) } ?: error("No account is linked to this login.")
        }
        "register" -> register(q)
        "app-logout" -> ok(null, "Logged out")
        "reset-password" -> if (users().any { it.str("email").equals(q["email"], true) }) {
            ok(null, "We have emailed your password reset link.")
        } else error("We can't find a user with that email address.")
        "home" -> JsonObject().apply {
            add("categories", state["categories"])
            add("gigs", gigs().filter { it.int("is_featured") == 1 }.toJsonArray())
            add("top_freelancers", sellers().sortedByDescending { it.str("rating").toDouble() }.take(5)
                .map { userJson(it) }.toJsonArray())
            add("projects", projects().take(5).toJsonArray())
        }
        "pages" -> state["pages"].asJsonObject[q["slug"]]?.let { result("success", null, null).apply { add("message", it) } }
            ?: throw NoSuchElementException("No page ${q["slug"]}")
        "all-freelancers" -> ok(sellers().filter { matches(q, it, "fullname", "username") }.page(q).map { userJson(it) }.toJsonArray())
        "fetch-gigs" -> ok(fetchGigs(q).page(q).toJsonArray())
        "latest-projects" -> ok(projects().filter { matches(q, it, "title") }.page(q).toJsonArray())
        "update-account-type" -> {
            val type = q["account_type"].orEmpty().lowercase()
            val user = users().firstOrNull { it.int("id") == q["user_id"]?.toIntOrNull() }
            if (user == null || type !in listOf("buyer", "seller")) error("Invalid account type.")
            else ok(userJson(user.apply { addProperty("account_type", type) }), "Account type updated")
        }
        "notifications" -> ok(notifications(q["user_id"]).sortedByDescending { it.str("created_at") }.toJsonArray())
        "seen-notification" -> {
            notifications(null).filter { it.str("id") == q["notif_id"] }.forEach { it.addProperty("is_seen", 1) }
            ok(null, "Notification marked as seen")
        }
        "mark-all-notifications" -> {
            notifications(q["user_id"]).forEach { it.addProperty("is_seen", 1) }
            ok(null, "All notifications marked as read")
        }
        else -> throw NoSuchElementException("No route $path")
    }

    private fun register(q: Map<String, String>): JsonObject {
        val email = q["email"].orEmpty()
        val username = q["username"].orEmpty()
        for ((field, name) in listOf("fullname" to "full name", "username" to "username", "email" to "email", "password" to "password")) {
            if (q[field].isNullOrBlank()) return error("The $name field is required.")
        }
        if (!Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+").matches(email)) return error("The email must be a valid email address.")
        if (users().any { it.str("email").equals(email, true) }) return error("The email has already been taken.")
        if (users().any { it.str("username").equals(username, true) }) return error("The username has already been taken.")
        val user = JsonObject().apply {
            addProperty("id", users().maxOf { it.int("id") } + 1)
            addProperty("uid", UUID.randomUUID().toString())
            addProperty("username", username)
            addProperty("email", email)
            addProperty("password", q["password"].orEmpty())
            addProperty("fullname", q["fullname"].orEmpty())
            addProperty("account_type", "buyer")
            addProperty("status", "active")
            addProperty("balance_available", "0")
            addProperty("created_at", LocalDate.now().toString())
            addProperty("rating", "0")
        }
        state["users"].asJsonArray.add(user)
        return ok(userJson(user), "Your account has been created.")
    }

    private fun fetchGigs(q: Map<String, String>): List<JsonObject> {
        val category = q["category_id"]?.toIntOrNull() ?: 0
        val subCategory = q["subcategory_id"]?.toIntOrNull()
        val min = q["min_price"]?.toDoubleOrNull()
        val max = q["max_price"]?.toDoubleOrNull()
        val rating = q["rating"]?.toDoubleOrNull() ?: 0.0
        val gigs = gigs().filter {
            matches(q, it, "title") &&
                (category == 0 || it.int("category_id") == category) &&
                (subCategory == null || it.int("subcategory_id") == subCategory) &&
                (min == null || it.str("price").toDouble() >= min) &&
                (max == null || it.str("price").toDouble() <= max) &&
                it.str("rating").toDouble() >= rating
        }
        return when (q["sort_by"]) {
            "Oldest" -> gigs.sortedBy { it.str("created_at") }
            "Highest Price" -> gigs.sortedByDescending { it.str("price").toDouble() }
            "Lowest Price" -> gigs.sortedBy { it.str("price").toDouble() }
            "Most Popular" -> gigs.sortedByDescending { it.int("counter_sales") }
            else -> gigs.sortedByDescending { it.str("created_at") }
        }.map { gig -> gig.deepCopy().apply { add("user", userJson(user(gig.int("user_id")))) } }
    }

    private fun users() = state["users"].asJsonArray.map { it.asJsonObject }
    private fun user(id: Int) = users().first { it.int("id") == id }
    private fun sellers() = users().filter { it.str("account_type") == "seller" }
    private fun gigs() = state["gigs"].asJsonArray.map { it.asJsonObject }
    private fun projects() = state["projects"].asJsonArray.map { it.asJsonObject }.sortedByDescending { it.str("created_at") }
    private fun notifications(userId: String?) = state["notifications"].asJsonArray.map { it.asJsonObject }
        .filter { userId == null || it.str("user_id") == userId }

    /** The user as the app receives it: no password, and whether any notification is unseen. */
    private fun userJson(user: JsonObject) = user.deepCopy().apply {
        remove("password")
        addProperty("has_notification", notifications(user.str("id")).any { it.int("is_seen") == 0 })
    }

    private fun matches(q: Map<String, String>, item: JsonObject, vararg fields: String): Boolean {
        val search = q["search"].orEmpty().trim()
        return search.isEmpty() || fields.any { item.str(it).contains(search, true) }
    }

    private fun <T> List<T>.page(q: Map<String, String>): List<T> {
        val count = q["count"]?.toIntOrNull() ?: size
        val page = q["page"]?.toIntOrNull() ?: 0
        return drop(page * count).take(count)
    }

    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString ?: ""
    private fun JsonObject.int(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
    private fun List<JsonElement>.toJsonArray() = JsonArray().also { array -> forEach { array.add(it) } }

    private fun ok(data: JsonElement?, message: String = "OK") = result("success", message, data)
    private fun error(message: String) = result("error", message, null)

    /** The app's ApiResponse: data travels as a JSON string. */
    private fun result(status: String, message: String?, data: JsonElement?) = JsonObject().apply {
        addProperty("status", status)
        addProperty("message", message)
        add("data", data?.let { JsonPrimitive(it.toString()) } ?: JsonNull.INSTANCE)
    }
}
