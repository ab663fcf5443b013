package com.obreno.salesman.questionregister;

import android.content.Context;
import android.text.TextUtils;

import com.obreno.salesman.protocol.AppSystemService;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;
import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;
import com.obreno.salesman.questionregister.model.QuestionType;

/**
 * Rules of the problem and retention types, read from the downloaded abnormal-piece types: a
 * damage type (破损, by its own or its first-level type's name) needs a photo, an "other" type
 * (其他) needs a written description.
 */
public class QuestionUtils {

    private static final String DAMAGE = "破损";
    private static final String OTHER = "其他";

    private QuestionUtils() {
    }

    /** Whether the type with this code needs at least one photo. */
    public static boolean isNeedTakePicture(Context context, String code) {
        IAbnormalPieceInfo info = findByCode(code);
        if (info == null) {
            return false;
        }
        if (nameHas(info.getName(), DAMAGE)) {
            return true;
        }
        IAbnormalPieceInfo parent = info.isParent() ? null : findById(info.getParentId());
        return parent != null && nameHas(parent.getName(), DAMAGE);
    }

    /** Whether the type with this code needs a description. */
    public static boolean isNeedDesc(String code) {
        IAbnormalPieceInfo info = findByCode(code);
        return info != null && nameHas(info.getName(), OTHER);
    }

    /** Whether the picked type is itself a damage type (its photo is always required). */
    public static boolean isSpecial(QuestionType type) {
        return type != null && nameHas(type.name, DAMAGE);
    }

    private static boolean nameHas(String name, String word) {
        return !TextUtils.isEmpty(name) && name.contains(word);
    }

    private static IAbnormalPieceInfo findByCode(String code) {
        IAbnormalPieceInfoProtocol service = service();
        return service == null || TextUtils.isEmpty(code) ? null : service.findByCode(code);
    }

    private static IAbnormalPieceInfo findById(String id) {
        IAbnormalPieceInfoProtocol service = service();
        return service == null || TextUtils.isEmpty(id) ? null : service.findAbnormalById(id);
    }

    private static IAbnormalPieceInfoProtocol service() {
        return (IAbnormalPieceInfoProtocol) AppSystemService.getService("ABNORMAL_PIECE_DATA_SERVICE");
    }
}
