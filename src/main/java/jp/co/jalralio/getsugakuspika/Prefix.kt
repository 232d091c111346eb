/*
 * Holds app-wide settings in a companion object: fixed texts, item codes and menu lists, plus
 * functions that build server URLs from a few base parts. The debug switch forDebug picks between
 * test and production values through the then extension, and most fortune-server URLs are built as
 * fortuneApiUrl, then segment, then an app code, then an endpoint name. Prefix itself has no
 * members, so callers reach everything through the companion. A few values are shared mutable
 * state (displaySize, appraisalBirthdayValue and the ArrayList fields), so one caller's change is
 * seen by every other caller.
 */
package jp.co.jalralio.getsugakuspika

import android.graphics.Point

abstract class Prefix {

    companion object {

        /**
         * Starts as Point(), which is (0, 0), until some caller assigns a real size, so readers
         * must not assume it has been set; it is one shared instance for the whole process.
         */
        var displaySize = Point()

        // true のときは other を、false のときは null を返す
        fun <T> Boolean.then(other: T): T? {
            return if (this) other else null
        }

        /**
         * Switches fortuneApiUrl, resultUrl and newAppInfoGeneratorUrl between their test and
         * production forms, so flipping it changes every URL built from them.
         */
        const val forDebug: Boolean = false

        const val appCode: String = "SUK"

        const val fortuneApiAuthId: String = "YOUR_API_AUTH_ID"
        const val fortuneApiAuthPassword: String = "YOUR_FORTUNE_API_AUTH_PASSWORD"

        fun resultApiAuthId(): String {
            return "YOUR_API_AUTH_ID"
        }

        fun resultApiAuthPassword(): String {
            return "YOUR_RESULT_API_AUTH_PASSWORD"
        }

        const val skipMonthlyContractStatusCheck: Boolean = false
        const val skipReleasedCheck: Boolean = false

        const val skipPurchase: Boolean = false

        const val projectName: String = "GetsugakuSpikaFortune"

        const val developmentDomain: String = "api-test-new.appmaker.example"
        const val productionDomain: String = "app-api.appmaker.example"

        fun fortuneApiUrl(): String {
            return "https://" + (forDebug.then(developmentDomain) ?: productionDomain)
        }

        const val externalAppCode = "jqspica"

        fun segment(): String {
            return "external_getsugaku"
        }

        /**
         * For appCode "SUK" and itemcd "JQ007000", it appends
         * "/external_getsugaku/SUK/JQ007000/preresult" to fortuneApiUrl().
         */
        fun preResultUrl(appCode: String, itemcd: String): String {
            return fortuneApiUrl() + "/" + segment() + "/" + appCode + "/" + itemcd + "/preresult"
        }

        fun resultUrl(appCode: String, itemcd: String): String {
            return "https://service.result-provider.example/webapi" + (forDebug.then("_test2") ?: "") + "/" + externalAppCode + "/SenpoResult"
        }

        /**
         * adNumber is put into the file name as written, e.g. 3 gives
         * ".../GetsugakuSpikaFortune/ad3.html"; the number is not range-checked.
         */
        fun advertisingUrl(adNumber: Int): String {
            return "https://appmaker-corp.example/dev/ad_android/" + projectName + "/ad" + adNumber + ".html"
        }

        /**
         * The parameter shadows the companion's projectName, so the caller's value is used, not
         * this app's own.
         */
        fun iconAdImageUrl(projectName: String): String {
            return "https://hp-img.appmaker.example/dev/app/images/Icon@2x-" + projectName + ".png"
        }

        const val iconAdDataUrl: String = "https://app.appmaker.example/AppManager/apps/sort/recent?os=android&num=15"

        const val fortuneAppNaviUrl: String = "https://app.appmaker.example/osusume/osusumes"

        const val appName: String = "スピカの占い"

        const val appType: Int = 2

        fun newAppInfoGeneratorUrl(): String {
            // The isTest flag is the text "true" or "false", following forDebug; the brackets in
            // the query are left unencoded.
            return "https://app.appmaker.example/NewAppInfoGenerator/json/show?flag[isAndroid]=true&flag[isTest]=" + (forDebug.then("true") ?: "false")
        }

        fun sendPurchaseDataUrl(): String {
            // Ends with "?", so the caller appends the query string directly after it.
            return "https://" + developmentDomain + "/gazer/purchase?"
        }

        const val packageName = "jp.co.jalralio.getsugakuspika"

        /**
         * This can be const only because packageName is const. The query ends in
         * "packagename=jp.co.jalralio.getsugakuspika".
         */
        const val appManagerDataUrl: String = "https://app.appmaker.example/AppManager/apps/show?packagename=" + packageName

        /**
         * Like the submenu URL below, this ends with "?" so the query parameters can be appended
         * directly.
         */
        const val concourseResultApiUrl: String = "https://partner-api.example/api/" + externalAppCode + "/Fortune.php?"

        const val concourseResultSubMenuApiUrl: String = "https://partner-api.example/api/" + externalAppCode + "/Fortune.SubMenu.php?"

        /**
         * Uses the same path pattern as preResultUrl, minus the item code, ending in
         * "contents_info".
         */
        fun contentsInfoUrl(appCode: String): String {
            return fortuneApiUrl() + "/" + segment() + "/" + appCode + "/contents_info"
        }

        /**
         * Uses the same pattern as contentsInfoUrl but ends in "last_update".
         */
        fun lastUpdateUrl(appCode: String): String {
            return fortuneApiUrl() + "/" + segment() + "/" + appCode + "/last_update"
        }


        const val gcmSenderId = "YOUR_GCM_SENDER_ID"

        const val gcmAddTermUrl = "https://app.appmaker.example/GCMServer/register"

        const val monthlyContractPurchaseId = "jp.co.jalralio.getsugakuspika.monthly"

        const val purchaseHeader: String = ""

        const val isRecommendMessage = "いつもご利用誠にありがとうございます。こちらの鑑定は「★５のレビュー」を頂くことで、無料開放される特別メニューとなっております。"
        const val isReviewdMainMessage = "レビューのお願い"

        const val preResultProfileNothingMainMessage = "プロフィールが登録されていません。"
        const val preResultProfileNothingSubMessage = "OKを押すとプロフィール登録画面へ移動します。"

        const val preResultProfileShortageMainMessage = "プロフィール情報が不足しています。"
        const val preResultProfileShortageSubMessage = "このメニューは二人用メニューです。自分と相手のプロフィールを入力してください。「OK」を押すとプロフィール登録画面へ移動します。"

        const val connectionErrorMainMessage = "サーバーとの通信に失敗しました。"
        const val connectionErrorSubMessage = "通信環境をお確かめ下さい。"


        // 問い合わせ機能　----------------------------------------------------

        const val inquiryAddress = "info@appmaker-corp.example"
        const val mailTitle = "問い合わせ：" + projectName
        const val mailBody = "平素はスピカの占いをご愛顧いただき誠にありがとうございます。\n" + "以下お問い合わせ内容をご記述の上、送信ボタンを押していただけますようお願いいたします。\n\n◆端末情報：<description>\n◆メニュー名：\n◆お名前：\n◆お問い合わせ内容：\n\n\n"


        const val onayamiAppCode = "SUO"

        const val dailyFortuneItemcd = "JQ007000"
        /**
         * Aliases dailyFortuneItemcd, so changing that constant also changes the slide item code.
         */
        const val slideDailyFortuneItemcd = dailyFortuneItemcd

        const val basicFortuneItemcd1 = "JQ007100"
        const val basicFortuneItemcd2 = "JQ007200"


        val seeThroughRecommendItemcd = listOf("JQ009200", "JQ009300", "JQ009400")
        /**
         * Mutable global with no locking; any write is visible to every later reader.
         */
        var appraisalBirthdayValue = ""

        // --------------------------------------------------------------------------------------
        // 「おすすめタロット」画面のItemcd
        // --------------------------------------------------------------------------------------
        val tarotRecommendItemcds = listOf("JQ009500", "JQ009600", "JQ009700")


        // 鑑定で使用するプロフィール項目
        val useProfiles = arrayListOf("fullName", "birthday", "gender", "targetFullName", "targetBirthday", "targetGender")
        const val divinationIntroduction1 = "毎月500人殺到/鑑定3万件超……【SNSで大反響/再訪者続出】宿縁も秘めた想いも全て繋ぐ“星空の結び人”スピカ。心に広がる宇宙から、心根で繋がる好きな人との宿縁や運命を手繰り寄せ、恋叶う日/結婚/人生転機を導く“従来の星占いとは一線を画す”星読み術をご体感下さい。"
        const val divinationIntroduction2 = ""
        const val divinationIntroduction3 = ""
        /**
         * Its only entry, "官能", is also one of the entries in menuCategories; both are mutable
         * ArrayLists shared by all callers.
         */
        val hasProblemAppleReviewCategory = arrayListOf("官能")
        /**
         * The insertion order is kept, so anything that relies on the position of a category
         * depends on this order.
         */
        val menuCategories = arrayListOf("完全無料", "特別パック", "年運", "人生", "出会い", "恋愛", "不倫", "復縁", "結婚", "仕事", "あの人の気持ち", "片想い", "2人の宿縁", "官能", "恋の行方", "苦しい恋", "復活愛", "特別価格あの人の気持ち")
        // 占い師の紹介文
        const val fortuneTellerText1 = "幼い頃からインスピレーションに優れ、その力を何かの役に立てたいと考え、様々な占術を独学。導かれるように大御所占い師、横浜・元町「ステラ」の山田はなこ師匠と出会い、才能を見出されてブラッシュアップ。セミプロとして活動後、師匠の強い説得により、会社員から占い師へと転向。対面鑑定で幅広い年齢層・相談を経験した後独立し、横浜・元町に自身の占いサロン「Spica」をオープン。\n\nさらに、スピリチュアル思想の人が多く住むカリフォルニアに拠点を移して占術修行に励み、帰国後も積極的に鑑定や執筆等の活動を続けている。当てるだけではなく、愛と癒しのある鑑定が好評となり、総鑑定数は数万件。さらにオリジナルカードの開発や占いコラムの執筆も行う。チャットサイト・SNS占いでは上位ランクインし、一気に人気占い師にまで駆け上がる。\n\n\n活動実績（一部）\n\n書籍\n「スピカのいちばんやさしいタロット占い」（マルジュ社/2019年10月）「スピカのいちばんやさしいタロット占い」\n（マルジュ社/2019年10月）\n\nオリジナルカード\n「スピカード」（ヴィジョナリー・カンパニー/2019年）「スピカード」\n（ヴィジョナリー・カンパニー/2019年）\n「スピカのお守りタロット」（ヴィジョナリー・カンパニー/2019年）「スピカのお守りタロット」\n（ヴィジョナリー・カンパニー/2019年）\n\n公式ホームページ\n\n『スピカの部屋』でご検索ください。\nhttps://teller-site.example/"

        // 占い師からのメッセージ
        const val fortuneTellerText2 = "迷っていること、悩んでいること、選択するべきことなど……ひとりで抱え込んでいませんか？\n\n誰にも言えずに苦しんでいたり、出口が見えずに不安に思っていたりする心を癒し、ポジティブな道を切り開くお手伝いをさせていただきたいと思っております。\n\nもし、「このままうまくいかないかもしれない」とか、「がんばっているのに願いが叶わない」という風に感じていたとしても……。\n\n人生とは、あらかじめ決められたレールの上をただ歩んでいくのではなく、自分の意思や行動がつくっていくものなのです。あなた自身の力で願望を成就し、希望する現実を構築していくことができるのですよ。\n\n星とカードから幸せに導くメッセージを受け取り、望む方向に舵をきって、キラキラと輝くハッピーな未来へと一緒に進んでいきましょう！"

        val inputEditTextLength = 8
        const val partlyMaxIndexNumber = 3
        const val lineDefaultDisplayWidth = 568

        // Title
        val gifMenuFirstText = listOf("私のこの想い……。\nいつになったらあの人へ届くのかな…", "あなたがあの人にこんなにも惹かれるのは\n2人に特別な宿縁があるからです。", "想いを寄せるあの人への恋これからどうなる？", "結婚のチャンスはいつ私にやってくるの？")

        // Attention
        val gifMenuSecondText = listOf("あなたに対するあの人の本音を星の導きから\n解き明かし、最終的な未来がどうなるのか\nお伝えいたします。", "一体どんな宿縁なのか…この恋の結末まで星を繋いで全て浮き彫りにします。", "あの人はあなたにこんな感情を抱いているようですね\nここであの人の隠された本心\n余すことなくお伝えします。", "あなたに宿る結婚縁を解き明かし、\n運命の相手はどんな人なのかいつ出会えるのか\n明らかにしていきます。")
        /**
         * This list, gifMenuFirstText and gifMenuSecondText each hold four entries and match by
         * index; adding, removing or reordering an entry in one needs the same change in the other
         * two.
         */
        val gifMenuItemcd = listOf("JQ003200", "JQ002900", "JQ001700", "JQ005500")

    }
}
