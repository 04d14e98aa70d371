/*
 * Callbacks the presenter uses to fill the chooser with patterns and games, and to close it.
 */
package com.prinovik.app.room.home.pattern.choice;

import proto.nano.GameInfoProto.GameInfo;
import proto.nano.RankItem.RoomPattern;

import java.util.List;

public interface PatternChoiceView {

    void showPatterns(List<RoomPattern> roomPatternList, List<GameInfo> gameInfoList);

    void dismissDialog();
}
