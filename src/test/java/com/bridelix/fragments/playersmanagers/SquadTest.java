/*
 * Robolectric tests of the players and staff screens that are opened from the menu of a logged-in
 * MainActivity. openMenu opens an entry and returns its view. cells flattens a grid into strings:
 * bracketed headers, "(filler)" for cells whose name is hidden, and "number name" for cards.
 * openPlayer finds a card by that same string and taps it, and rows reads the visible label and
 * value pairs of the details list. One test calls PlayersDetailsFragment.getDiffYears directly
 * with dates in three separator styles. The main field is set by openMenu and read by current().
 */
package com.bridelix.fragments.playersmanagers;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bridelix.R;
import com.bridelix.TestApp;
import com.bridelix.activities.MainActivity;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.bridelix.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SquadTest {

    @After
    public void closeScreens() throws Exception {
        // Runs after every test so that the next test starts with no screens open.
        TestApp.close();
    }

    private MainActivity main;

    @Test
    public void thePlayersMenuShowsEveryPlayerUnderItsPosition() throws Exception {
        View players = openMenu("190", PlayersFragment.class);

        assertEquals("PLANTEL", text(players, R.id.header_name));
        // A player with no name shows as "6 ", and filler cells fill out a position's last row in
        // the grid.
        assertEquals(Arrays.asList(
                "[ARQUERO]", "1 Martín\nRoldán", "12 Tomás\nFerreyra",
                "[DEFENSOR]", "2 Diego\nIbarra", "4 Lucas\nBenítez", "6 ", "(filler)",
                "[MEDIOCAMPISTA]", "5 Franco\nSoria", "10 Matías\nQuiroga",
                "[DELANTERO]", "9 Nicolás\nVera", "11 Bruno\nAcosta"), cells(players, R.id.playersRecyclerView));
    }

    @Test
    public void aCellShownAgainForTheFillerDropsThePlayersPhoto() throws Exception {
        RecyclerView grid = openMenu("190", PlayersFragment.class).findViewById(R.id.playersRecyclerView);
        // Position 1 is the first goalkeeper card, right after the header.
        RecyclerView.ViewHolder cell = grid.getChildViewHolder(shown(grid, 1));
        ImageView photo = cell.itemView.findViewById(R.id.player_picture);
        // The photo is loaded asynchronously, so the test waits until the Glide drawable has
        // arrived.
        TestApp.waitFor(() -> photo.getDrawable() instanceof GlideBitmapDrawable);

        // As a scroll hands the cell on to the filler, which has no photo.
        grid.getAdapter().bindViewHolder(cell, 7);

        // Position 7 is the filler in the expected list, so rebinding the cell to it has to clear
        // the earlier player's photo.
        assertFalse(photo.getDrawable() instanceof GlideBitmapDrawable);
    }

    @Test
    public void aPlayerShowsTheDetailsOfTheDataWithTheAgeFromTheBirthDate() throws Exception {
        View details = openPlayer("2 Diego\nIbarra");

        assertEquals("Diego Sebastián Ibarra", text(details, R.id.player_name));
        assertEquals("2", text(details, R.id.btPlayerNumber));
        // The age is computed from the same birth date at run time, so the expected text stays
        // right whatever today is.
        int age = Period.between(LocalDate.of(1995, 7, 21), LocalDate.now()).getYears();
        assertEquals(Arrays.asList("Posición: Defensor", "Nacionalidad: Uruguay", "Altura: 1,84 m",
                "Nacimiento: 21/07/1995 (" + age + " an\u0303os)", "Clubes anteriores: Marítimo Azul", "Goles: 4",
                "Títulos: 1", "Club de origen: Estrella Andina", "Peso: 79 kg"), rows(details));
    }

    @Test
    public void aPlayerWithoutExtraInfoShowsTheAgeOfTheDataAndDashRows() throws Exception {
        View details = openPlayer("6 ");

        assertEquals("Joaquín Paredes", text(details, R.id.player_name));
        // Missing values show as "-" rows, and the birth row holds the value given in the data as
        // it stands.
        assertEquals(Arrays.asList("Posición: Defensor", "Nacionalidad: Paraguay", "Altura: -", "Peso: -",
                "Nacimiento: 29", "Clubes anteriores: -"), rows(details));
    }

    @Test
    public void theStaffMenuShowsTheStaffUnderTheirPositions() throws Exception {
        View staff = openMenu("200", ManagerFragment.class);

        assertEquals("CUERPO TÉCNICO", text(staff, R.id.header_name));
        assertEquals(Arrays.asList(
                "[DIRECTOR TÉCNICO]", "Gustavo Herrera", "(filler)",
                "[AYUDANTE DE CAMPO]", "Pablo Medina", "Sergio Lucero", "Ramiro Ortiz", "(filler)"),
                cells(staff, R.id.managmentRecyclerView));
        // Staff cards are not clickable, unlike player cards, which open details.
        assertFalse(shown(staff.findViewById(R.id.managmentRecyclerView), 1).isClickable());
    }

    @Test
    public void theAgeCountsWholeYearsUpToTodayInEachDateForm() {
        // Builds dates relative to today, so that the whole-year boundary is tested whatever day
        // it runs.
        Calendar today = Calendar.getInstance();
        Calendar birthday = (Calendar) today.clone();
        birthday.add(Calendar.YEAR, -30);
        Calendar dayAfter = (Calendar) birthday.clone();
        dayAfter.add(Calendar.DATE, 1);

        // Born exactly 30 years ago counts as 30.
        assertEquals(30, PlayersDetailsFragment.getDiffYears(new SimpleDateFormat("dd/MM/yyyy").format(birthday.getTime())));
        // Born one day later, the 30th birthday has not come yet, so the count drops to 29.
        assertEquals(29, PlayersDetailsFragment.getDiffYears(new SimpleDateFormat("dd/MM/yyyy").format(dayAfter.getTime())));
        // Dots and dashes as separators give the same results as slashes.
        assertEquals(30, PlayersDetailsFragment.getDiffYears(new SimpleDateFormat("dd.MM.yyyy").format(birthday.getTime())));
        assertEquals(29, PlayersDetailsFragment.getDiffYears(new SimpleDateFormat("dd-MM-yyyy").format(dayAfter.getTime())));
        // Text that cannot be read as a date gives 0 instead of an exception.
        assertEquals(0, PlayersDetailsFragment.getDiffYears("sin fecha"));
    }

    /** Opens the menu entry as the drawer's menu does, and waits for its screen. */
    private View openMenu(String id, Class<? extends Fragment> screen) throws Exception {
        main = TestApp.loggedIn();
        // Passes null for the last two views, unlike the live scores tests, so these screens must
        // cope without them.
        main.openFragment(id, new View(main), null, null);
        // Waits for both the fragment type and its created view, because the menu switches
        // fragments asynchronously.
        TestApp.waitFor(() -> screen.isInstance(current()) && current().getView() != null);
        return current().getView();
    }

    private View openPlayer(String cell) throws Exception {
        View players = openMenu("190", PlayersFragment.class);
        RecyclerView grid = players.findViewById(R.id.playersRecyclerView);
        // Scrolls through every position, since the grid only creates views for the cells on
        // screen.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View shown = shown(grid, i);
            TextView number = shown.findViewById(R.id.number);
            // Headers have no number view and are skipped, and the key is built exactly as cells()
            // builds card entries.
            if (number != null && (number.getText() + " " + text(shown, R.id.player_name)).equals(cell)) {
                shown.performClick();
                TestApp.waitFor(() -> current() instanceof PlayersDetailsFragment && current().getView() != null);
                return current().getView();
            }
        }
        // Fails the test when no card matches, instead of returning null.
        throw new AssertionError("no cell " + cell);
    }

    private Fragment current() {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_main);
    }

    /** Each cell of the grid as the user scrolls to it: a header, a card, or a hidden filler. */
    private static List<String> cells(View root, int gridId) throws Exception {
        RecyclerView grid = root.findViewById(gridId);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            View cell = shown(grid, i);
            TextView header = cell.findViewById(R.id.header_text);
            // Player cards keep the name in player_name and staff cards keep it in name_left.
            TextView name = cell.findViewById(gridId == R.id.playersRecyclerView ? R.id.player_name : R.id.name_left);
            TextView number = cell.findViewById(R.id.number);
            if (header != null) {
                cells.add("[" + header.getText() + "]");
            } else if (name.getVisibility() != View.VISIBLE) {
                cells.add("(filler)");
            } else {
                // Staff cards have no number view, so only the name is listed.
                cells.add((number == null ? "" : number.getText() + " ") + name.getText());
            }
        }
        return cells;
    }

    /** The grid's view of that position, scrolled into sight. */
    private static View shown(RecyclerView grid, int position) throws Exception {
        grid.scrollToPosition(position);
        TestApp.waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Label and value of each detail row that the list shows. */
    private static List<String> rows(View details) {
        ListView list = details.findViewById(R.id.player_details_list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Asks the adapter for a new row per position, because a ListView only keeps the rows
            // that are on screen.
            View row = list.getAdapter().getView(i, null, list);
            // Rows whose row container is hidden are left out.
            if (row.findViewById(R.id.row).getVisibility() == View.VISIBLE) {
                // trim drops the stray space when a row has only a label or only a value.
                rows.add((text(row, R.id.description1) + " " + text(row, R.id.description)).trim());
            }
        }
        return rows;
    }
}
