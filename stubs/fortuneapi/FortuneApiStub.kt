// Stand-in for the fortune API (Prefix.fortuneApiUrl()) and the result API (Prefix.resultUrl()),
// whose hosts can't be reached here: a small HTTP server on 127.0.0.1 that checks their basic auth,
// serves contents_info from contents_info.json beside this file, and composes each pre-result and
// result from the item looked up there (and the profile sent). The app reaches it through the
// setting "api.host". Started alone: main(port).
package fortuneapi

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import jp.co.jalralio.getsugakuspika.Prefix
import org.json.JSONObject
import java.net.InetSocketAddress
import java.util.Base64

class FortuneApiStub(port: Int = 0) {
    private val contents = JSONObject(javaClass.getResource("contents_info.json")!!.readText())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val port get() = server.address.port

    init {
        // /external_getsugaku/{appCode}/contents_info and /external_getsugaku/{appCode}/{itemcd}/preresult
        server.createContext("/" + Prefix.segment() + "/") { exchange ->
            answer(exchange, Prefix.fortuneApiAuthId, Prefix.fortuneApiAuthPassword) {
                val path = exchange.requestURI.path.split("/").drop(2)
                when {
                    path.size == 2 && path[1] == "contents_info" ->
                        contents.optJSONArray(path[0])?.let { JSONObject().put("contents_info", it) }
                    path.size == 3 && path[2] == "preresult" -> find(path[0], path[1])?.let {
                        JSONObject().put("itemcd", path[1]).put("preresult",
                            "「${it.getString("name")}」の星が告げる兆し：${it.getString("category")}の縁に大きな動きが見えています。続きは鑑定でお伝えします。")
                    }
                    else -> null
                }
            }
        }
        // /webapi/{externalAppCode}/SenpoResult, posted the item and the profile
        server.createContext("/webapi/" + Prefix.externalAppCode + "/SenpoResult") { exchange ->
            answer(exchange, Prefix.resultApiAuthId(), Prefix.resultApiAuthPassword()) {
                val params = JSONObject(exchange.requestBody.readBytes().decodeToString())
                find(params.getString("appCode"), params.getString("itemcd"))?.let {
                    val target = params.getString("targetFullName")
                    JSONObject().put("result", "${params.getString("fullName")}さん（${params.getString("birthday")}生まれ）" +
                        (if (target == "") "" else "と${target}さん") + "の「${it.getString("name")}」：" +
                        "${params.getString("birthday").filter { c -> c.isDigit() }.sumOf { c -> c.digitToInt() } % 9 + 1}番目の星があなたを導きます。")
                }
            }
        }
    }

    private fun find(appCode: String, itemcd: String): JSONObject? {
        val items = contents.optJSONArray(appCode) ?: return null
        return (0 until items.length()).map { items.getJSONObject(it) }.firstOrNull { it.getString("itemcd") == itemcd }
    }

    /** Answers 401 without the right basic auth, 404 where reply finds nothing, else reply's JSON. */
    private fun answer(exchange: HttpExchange, id: String, password: String, reply: () -> JSONObject?) {
        val authorized = exchange.requestHeaders.getFirst("Authorization") ==
            "Basic " + Base64.getEncoder().encodeToString("$id:$password".toByteArray())
        val json = if (authorized) reply() else null
        val status = if (!authorized) 401 else if (json == null) 404 else 200
        val bytes = (json ?: JSONObject().put("error", status)).toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    fun start() = apply { server.start() }

    fun stop() = server.stop(0)
}

fun main(args: Array<String>) {
    val stub = FortuneApiStub(args.firstOrNull()?.toInt() ?: 8089).start()
    println("fortune API stand-in: -Dapi.host=http://127.0.0.1:${stub.port}")
}
