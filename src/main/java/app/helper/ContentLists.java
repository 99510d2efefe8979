/*
 * Supplies fixed content for the app's screens: a random-integer helper, a string resource id
 * chosen by AppConfig.isPrimary(), and getters that build lists of hard-coded Chinese text
 * paragraphs, remote image URLs, fruit category labels and filter names. The list getters share no
 * state and return a new ArrayList on every call, so a caller may change its copy without
 * affecting later calls. randomInt can pick an index into any of them.
 */
package app.helper;

import com.mobile.app.main.R;

import config.AppConfig;

import java.util.ArrayList;
import java.util.Random;

public class ContentLists {
    /**
     * Returns a value in [min, max): nextInt(max - min) gives 0 to max - min - 1, then min is
     * added, so randomInt(0, 5) gives 0 to 4, matching the indexes of the five-item lists below.
     * max must be greater than min, because nextInt throws IllegalArgumentException for a bound of
     * zero or less.
     */
    public static int randomInt(int min, int max) {
        // A new Random is created on each call, so no generator state is kept between calls.
        Random random = new Random();
        return random.nextInt(max - min) + min;
    }

    /**
     * Chooses between two string resources by the AppConfig.isPrimary() flag, and returns
     * beianhao1 whenever that flag is false.
     */
    public static int getBeianResId() {
        if (AppConfig.isPrimary())
            return R.string.beianhao;

        return R.string.beianhao1;
    }

    public static ArrayList<String> getArticleTexts() {
        ArrayList<String> arr = new ArrayList<>();
        arr.add("秋冬季的周末，带上一杯香飘飘大红袍牛乳茶去公园散步，真的超级舒服！公园里的古风建筑和国潮风奶茶的包装特别搭，新中式美学既好看又时尚，拍照特别上镜。奶茶喝起来中国茶底的清香浓郁，回味绵长，低糖配方也不会太甜，特别适合减肥的小伙伴们。");
        arr.add("深秋的周末午后，捧一杯香飘飘大红袍牛乳茶漫步青石板路，朱红亭台与奶茶包装的鎏金山水相映成趣。热饮蒸腾的茶香裹着桂花气息，指尖摩挲着国潮风浮雕纹路包装，随手举起奶茶与雕花漏窗同框，朋友圈九宫格立刻收获满屏点赞。低糖配方让摄入热量减半，轻盈享受不减诗意。");
        arr.add("当银杏叶在风中打着旋儿坠落时，公园长椅上的热奶茶就是季节限定的浪漫。香飘飘大红袍牛乳茶特有的岩骨花香在冷空气里愈发清晰，牛乳丝滑裹着武夷茶韵滑入喉间。看屋檐翘角在茶汤倒影中摇曳，低糖配方让味蕾与镜头同时获得满足，国风包装随手摆在石栏上，就是一张自带高级滤镜的东方美学大片。");
        arr.add("霜白染叶的周末清晨，揣着暖意融融的香飘飘大红袍牛乳茶走进园林。低糖配方巧妙平衡了正岩茶底的醇厚与牛乳的绵密，每口都像在品鉴流动的东方茶韵。走过月洞门时举起奶茶，水墨渐变包装与黛瓦白墙构成新老对话，无需刻意摆拍，热气氤氲的奶茶本身就是秋冬氛围感神器。");
        arr.add("踩着满地梧桐落叶散步，手捧香飘飘大红袍牛乳茶仿佛握着移动暖手宝。武夷岩茶的焙火香穿透冷空气唤醒感官，低糖配方让牛乳的清甜更显层次。站在九曲桥中央，看奶茶包装的烫金祥云纹与廊檐彩绘呼应，古建筑与现代国潮奶茶的碰撞，成就了这个秋冬最chill的轻养生时刻。");
        return arr;
    }

    public static ArrayList<String> getCoverUrls() {
        ArrayList<String> arr = new ArrayList<>();
        arr.add("https://img2.baidu.com/it/u=3590814804,1823582043&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1070");
        arr.add("https://img2.baidu.com/it/u=913465850,429199515&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1070");
        arr.add("https://img2.baidu.com/it/u=3881602,2569616014&fm=253&fmt=auto&app=120&f=JPEG?w=667&h=500");
        arr.add("https://img1.baidu.com/it/u=3658184459,1884743907&fm=253&fmt=auto&app=138&f=JPEG?w=500&h=667");
        arr.add("https://img2.baidu.com/it/u=4166433790,3697280435&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1069");
        return arr;
    }

    public static ArrayList<String> getGalleryUrls() {
        ArrayList<String> arr = new ArrayList<>();
        arr.add("https://img0.baidu.com/it/u=736138445,1535903087&fm=253&fmt=auto&app=120&f=JPEG?w=750&h=500");
        arr.add("https://img0.baidu.com/it/u=3435234152,3619441625&fm=253&fmt=auto&app=138&f=JPEG?w=800&h=1067");
        arr.add("https://img2.baidu.com/it/u=1296419695,3932989532&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=667");
        arr.add("https://img2.baidu.com/it/u=4011673290,2801743990&fm=253&fmt=auto&app=120&f=JPEG?w=500&h=751");
        arr.add("https://img2.baidu.com/it/u=751627720,3393302529&fm=253&fmt=auto&app=138&f=JPEG?w=750&h=500");
        return arr;
    }

    public static ArrayList<String> getFruitCategories() {
        ArrayList<String> arr = new ArrayList<>();
        arr.add("浆果类");
        arr.add("仁果类");
        arr.add("核果类");
        arr.add("柑橘类");
        arr.add("瓜果类");
        arr.add("酸性水果");
        arr.add("亚酸性水果");
        arr.add("甜性水果");
        arr.add("春季水果");
        arr.add("夏季水果");
        arr.add("秋季水果");
        arr.add("冬季水果");
        arr.add("热带水果");
        arr.add("亚热带水果");
        arr.add("温带水果");
        return arr;
    }

    public static ArrayList<String> getFilterNames() {
        ArrayList<String> arr = new ArrayList<>();
        arr.add("日落滤镜");
        arr.add("日出滤镜");
        arr.add("复古滤镜");
        arr.add("怀旧滤镜");
        arr.add("浪漫滤镜");
        return arr;
    }
}
