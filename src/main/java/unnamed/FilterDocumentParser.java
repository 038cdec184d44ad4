package unnamed;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.taopai.business.beautysticker.json.StickerRes1;
import com.taobao.taopai.business.beautyfilter.FilterObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Reads the document of an unpacked content package: the JSON file in its directory. A sticker's
 * document lists its layers under "res"; a filter's has none.
 */
public class FilterDocumentParser {

    @SuppressWarnings("unchecked")
    public static <T> T parse(File dir) throws IOException {
        if (dir == null) {
            throw new IOException("no package directory");
        }
        File[] files = dir.listFiles((d, name) -> name.endsWith(".json"));
        if (files == null || files.length == 0) {
            throw new IOException("no document in " + dir);
        }
        Arrays.sort(files);
        String text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
        JSONObject json = JSON.parseObject(text);
        if (json == null) {
            throw new IOException("empty document " + files[0]);
        }
        return (T) json.toJavaObject(json.containsKey("res") ? StickerRes1.class : FilterObject.class);
    }
}
