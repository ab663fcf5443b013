package com.obreno.salesman.basicdata.impl;

import android.text.TextUtils;

import com.obreno.salesman.basicdata.model.AbnormalPiece;
import com.obreno.salesman.basicdata.presenter.DataInitPresenter;
import com.obreno.salesman.basicdata.util.DaoManager;
import com.obreno.salesman.protocol.IAbnormalPieceInfoProtocol;
import com.obreno.salesman.protocol.entity.IAbnormalPieceInfo;
import com.obreno.salesman.protocol.entity.INetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Problem and retention piece types ("ABNORMAL_PIECE_DATA_SERVICE"), read from ABNORMAL_PIECE
 * once and kept in memory until the next download clears the cache.
 */
public class QuestionProtocolImpl implements IAbnormalPieceInfoProtocol {

    private volatile List<AbnormalPiece> cache;

    /** Types of the given operator types (AbnormalPiece.TYPE_*), parents and children. */
    @Override
    public List<IAbnormalPieceInfo> loadByType(int... types) {
        return new ArrayList<>(filter(types));
    }

    /** The same types in the form of the picker's entries. */
    @Override
    public List<INetworkInfo> loadConvertNetworkByType(int... types) {
        return DataInitPresenter.convertQuestionList(filter(types));
    }

    @Override
    public IAbnormalPieceInfo findAbnormalById(String id) {
        for (AbnormalPiece piece : load()) {
            if (String.valueOf(piece.getId()).equals(id)) {
                return piece;
            }
        }
        return null;
    }

    @Override
    public IAbnormalPieceInfo findByCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        for (AbnormalPiece piece : load()) {
            if (code.equals(piece.getCode())) {
                return piece;
            }
        }
        return null;
    }

    /** Forgets the loaded types, so the next call reads the table again. */
    @Override
    public void cleanCache() {
        cache = null;
    }

    private List<AbnormalPiece> filter(int... types) {
        List<AbnormalPiece> result = new ArrayList<>();
        for (AbnormalPiece piece : load()) {
            if (types == null || types.length == 0 || contains(types, piece.getOperatorType())) {
                result.add(piece);
            }
        }
        return result;
    }

    private static boolean contains(int[] types, int type) {
        for (int t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }

    private List<AbnormalPiece> load() {
        List<AbnormalPiece> list = cache;
        if (list == null) {
            list = DaoManager.getInstance().getDaoSession().getAbnormalPieceDao().loadAll();
            cache = list;
        }
        return list;
    }
}
